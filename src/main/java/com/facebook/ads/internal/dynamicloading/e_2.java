/*
 * Tells an initialization listener that setup failed, passing the result DynamicLoaderFactory
 * builds from the stored error.
 */
package com.facebook.ads.internal.dynamicloading;

import com.facebook.ads.AudienceNetworkAds;

public final class e_2 implements Runnable {

    public final AudienceNetworkAds.InitListener c;
    public final Throwable d;

    public e_2(AudienceNetworkAds.InitListener listener, Throwable error) {
        this.c = listener;
        this.d = error;
    }

    @Override
    public final void run() {
        c.onInitialized(DynamicLoaderFactory.createErrorInitResult(d));
    }
}
