package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.out.strategy.base.NonBidAdHandler;

/** Stand-in for the Mintegral SDK's waterfall interstitial handler (the SDK is not served, and its ads are not rebuilt). */
public class MBNewInterstitialHandler extends NonBidAdHandler {
    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }
}
