package com.mbridge.msdk.out;

/** Stand-in for the Mintegral SDK's ad ids (the SDK is not served, and its ads are not rebuilt): a placement and its unit. */
public class MBridgeIds {
    public final String placementId;
    public final String unitId;

    public MBridgeIds(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }
}
