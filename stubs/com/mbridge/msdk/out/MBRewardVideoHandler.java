package com.mbridge.msdk.out;

import android.content.Context;

import com.mbridge.msdk.out.strategy.base.NonBidAdHandler;

/** Stand-in for the Mintegral SDK's waterfall rewarded video handler (the SDK is not served, and its ads are not rebuilt). */
public class MBRewardVideoHandler extends NonBidAdHandler {
    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }
}
