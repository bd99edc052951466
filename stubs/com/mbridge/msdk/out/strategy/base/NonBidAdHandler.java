package com.mbridge.msdk.out.strategy.base;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the Mintegral SDK's waterfall load handler (the SDK is not served, and its ads are not rebuilt): a load and a show of its own placement. */
public abstract class NonBidAdHandler extends AdHandlerBase {
    protected NonBidAdHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public void load() { loadPlaceholder(); }
    public boolean isReady() { return ready; }
    public void show(Activity activity) { showPlaceholder(activity); }
    public void show() { showPlaceholder(null); }
}
