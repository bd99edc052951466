package com.velvovik.mediation.core;

import com.velvovik.internal.content.nativead.BaseAdLoader;

/**
 * The in-tree SDK's bid (its file is missing; written from its callers, held with the knot; the SDK is not rebuilt):
 * a loaded ad won through bidding, and the notices of its auction's outcome.
 */
public interface BidAd extends CoreAd {
    String getBidResponse();

    default CoreAd consumeAd() {
        return this;
    }

    default int getFloorPenaltySec() {
        return 0;
    }

    /** The bid lost: a network's ad hears of it under one of the names below. */
    default void notifyLoss(double clearingPrice, int reason, int winnerId) {
        onBidLoss(clearingPrice, reason, winnerId);
    }

    /** The bid won: a network's ad hears of it under one of the names below. */
    default void notifyWin(BaseAdLoader request, double clearingPrice, int winnerId) {
        onBidWin(request, clearingPrice, winnerId);
    }

    /** The same, under the name the Google bridge calls: the won bid's content loads through the request. */
    default void loadContent(BaseAdLoader request, double clearingPrice, int winnerId) {
        notifyWin(request, clearingPrice, winnerId);
    }

    default void onBidLoss(double clearingPrice, int reason, int winnerId) {
        onBidRequest(clearingPrice, reason, winnerId);
    }

    default void onBidWin(BaseAdLoader request, double clearingPrice, int winnerId) {
        onBidResponse(request, clearingPrice, winnerId);
    }

    default void onBidRequest(double clearingPrice, int reason, int winnerId) {
    }

    default void onBidResponse(BaseAdLoader request, double clearingPrice, int winnerId) {
    }
}
