package com.moloco.sdk.publisher;

/** Stand-in for the Moloco SDK's ad description (not served): the network and its ad unit. */
public final class MolocoAd {
    public final String networkName;
    public final String adUnitId;

    /** The creative shown; the placeholder ads have none. */
    public String creativeId;

    public String getCreativeId() {
        return creativeId;
    }

    public MolocoAd(String networkName, String adUnitId) {
        this.networkName = networkName;
        this.adUnitId = adUnitId;
    }
}
