package com.velvovik.internal.bidding;

import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.mediation.core.CoreAd;

/**
 * Stand-in for the in-tree SDK's loader of a bid under the name its Pangle ads use (its file is missing; the SDK is
 * not rebuilt): a bid's ad is handed to the loader as its content, which tells the bid (`BiddingAd.applyBid`).
 */
public interface BiddingAdLoader {
    default void onBidContentLoaded(CoreAd ad, BaseAdLoader extras) {
        ((BaseAdLoader) this).onContentLoaded(ad, extras);
    }
}
