package com.velvovik.mediation.core;

import com.velvovik.internal.content.nativead.BaseAdLoader;

/**
 * The in-tree SDK's bid (its file is missing; written from its callers, held with the knot; the SDK is not rebuilt):
 * a loaded ad won through bidding, and the notices of its auction's outcome.
 */
public interface BidAd extends CoreAd {
    String getBidResponse();

    CoreAd consumeAd();

    int getFloorPenaltySec();

    void notifyLoss(double clearingPrice, int reason, int winnerId);

    void notifyWin(BaseAdLoader request, double clearingPrice, int winnerId);
}
