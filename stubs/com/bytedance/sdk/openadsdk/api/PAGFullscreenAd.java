package com.bytedance.sdk.openadsdk.api;

import android.app.Activity;

/**
 * Stand-in for the Pangle SDK's fullscreen ad (not served, not rebuilt): no ad is shown here; a show is dismissed at
 * once, so its listener hears that the ad closed. The listener it was given is kept, with the extras and bidding notices
 * of a loaded ad.
 */
public abstract class PAGFullscreenAd extends PAGBaseAd {
    public Object interactionListener;

    protected abstract void dismissed();

    public void show(Activity activity) {
        dismissed();
    }
}
