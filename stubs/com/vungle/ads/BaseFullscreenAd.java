package com.vungle.ads;

import android.content.Context;

/** Stand-in for the Vungle SDK's fullscreen ad (not served; no ad is shown): a play reports that it failed. */
public abstract class BaseFullscreenAd extends BaseAd {
    protected BaseFullscreenAd(String placementId) {
        super(placementId);
    }

    public void play(Context context) {
        BaseAdListener listener = adListener;
        if (listener != null) listener.onAdFailedToPlay(this, new VungleError(10002, "Vungle is not available"));
    }
}
