package com.mbridge.msdk.mbbid.out;

/** Stand-in for the Mintegral SDK's bid request (the SDK is not served, and its bidding server is not rebuilt): the placement, unit and floor price a bid is asked for. */
public class CommonBidRequestParams {
    public final String placementId;
    public final String unitId;
    public final double floorPrice;

    public CommonBidRequestParams(String placementId, String unitId, double floorPrice) {
        this.placementId = placementId;
        this.unitId = unitId;
        this.floorPrice = floorPrice;
    }
}
