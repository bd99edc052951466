/*
 * Wraps one action on an InMobiInterstitial as a Runnable so it can be posted to another thread,
 * with the action chosen by the mode fixed at construction.
 */
package com.velvovik.adapters.inmobi;

import com.inmobi.ads.InMobiInterstitial;
import com.ironsource.adapters.inmobi.interstitial.InMobiInterstitialAdapter;
import com.ironsource.adapters.inmobi.rewarded.InMobiRewardedAdapter;

public final class AdLoadRunnable implements Runnable {

    public final int mode;

    public final InMobiInterstitial interstitial;

    public AdLoadRunnable(InMobiInterstitial interstitial, int load) {
        this.mode = load;
        this.interstitial = interstitial;
    }

    @Override
    public final void run() {
        // Mode 0 runs the preload manager's load, which is the mode InMobiAdLoader.onBidWin posts.
        // Mode 1 hands the interstitial to the interstitial adapter's static helper. Any other
        // value, including negative ones, goes to the rewarded adapter's helper.
        switch (mode) {
        case 0:
            interstitial.getPreloadManager().load();
            break;
        case 1:
            InMobiInterstitialAdapter.b(interstitial);
            break;
        default:
            InMobiRewardedAdapter.a(interstitial);
            break;
        }
    }
}
