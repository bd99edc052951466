package com.mbridge.msdk.out.strategy.base;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the Mintegral SDK's bid load handler (the SDK is not served, and its ads are not rebuilt): a load and a show of the ad a won bid's token names. */
public abstract class BidAdHandler extends AdHandlerBase {
    protected BidAdHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public void loadFromBid(String token) {
        bidToken = token;
        loadPlaceholder();
    }

    public boolean isBidReady() { return ready; }
    public void showFromBid(Activity activity) { showPlaceholder(activity); }
    public void showFromBid() { showPlaceholder(null); }
}
