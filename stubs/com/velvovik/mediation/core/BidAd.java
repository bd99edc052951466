package com.velvovik.mediation.core;

/** Stand-in for the in-tree SDK's bid (its file is missing; the SDK is not rebuilt): a loaded ad won through bidding. */
public interface BidAd extends CoreAd {
    String getBidResponse();

    CoreAd consumeAd();

    int getFloorPenaltySec();
}
