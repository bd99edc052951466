package com.moloco.sdk.publisher;

/** Stand-in for the Moloco SDK's ad description (not served): the network and its ad unit. */
public final class MolocoAd {
    public final String networkName;
    public final String adUnitId;

    public MolocoAd(String networkName, String adUnitId) {
        this.networkName = networkName;
        this.adUnitId = adUnitId;
    }
}
