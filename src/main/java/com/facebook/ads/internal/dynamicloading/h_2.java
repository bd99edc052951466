/*
 * Reports to an ad listener, for the stored ad, that the dex could not be loaded, as an AdError
 * with code -1.
 */
package com.facebook.ads.internal.dynamicloading;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class h_2 implements Runnable {

    public final AdListener c;
    public final Ad d;

    public h_2(AdListener listener, Ad ad) {
        this.c = listener;
        this.d = ad;
    }

    @Override
    public final void run() {
        c.onError(d, new AdError(
                -1,
                "Can't load Audience Network Dex. "
                        + "Please, check that audience_network folder is inside of assets folder."));
    }
}
