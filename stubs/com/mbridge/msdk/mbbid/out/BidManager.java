package com.mbridge.msdk.mbbid.out;

import com.mbridge.msdk.mbbid.common.BidResponsedEx;

/**
 * Stand-in for the Mintegral SDK's bid manager (the SDK is not served, and its bidding server is not rebuilt): a bid is
 * answered with a plain bid at the request's floor price, whose token names the placement and unit.
 */
public class BidManager {
    public final CommonBidRequestParams params;
    private BidListennning listener;

    public BidManager(CommonBidRequestParams params) {
        this.params = params;
    }

    public void setBidListener(BidListennning listener) {
        this.listener = listener;
    }

    public void bid() {
        if (listener == null) return;
        if (params == null || params.unitId == null) {
            listener.onFailed("No unit to bid for");
            return;
        }
        listener.onSuccessed(new BidResponsedEx(String.valueOf(params.floorPrice),
                params.placementId + ":" + params.unitId, params.unitId));
    }
}
