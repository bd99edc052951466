package com.mbridge.msdk.out;

import android.content.Context;

import com.mbridge.msdk.out.strategy.base.BidAdHandler;

/** Stand-in for the Mintegral SDK's bid rewarded video handler (the SDK is not served, and its ads are not rebuilt). */
public class MBBidRewardVideoHandler extends BidAdHandler {
    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }
}
