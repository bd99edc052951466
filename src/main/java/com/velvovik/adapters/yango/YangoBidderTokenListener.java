/*
 * Forwards the result of a Yandex bidder token request to an ad target: a loaded token is passed
 * on as collected signals, and a failure becomes an AdError2 with code 0 that carries the SDK's
 * reason.
 */
package com.velvovik.adapters.yango;

import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.mediation.core.AdTarget;
import com.yandex.mobile.ads.common.BidderTokenLoadListener;

import errors.AdError2;

public final class YangoBidderTokenListener implements BidderTokenLoadListener {

    public final AdTarget ad;

    public YangoBidderTokenListener(AdTarget ad) {
        this.ad = ad;
    }

    @Override
    public final void onBidderTokenLoaded(String bidderToken) {
        ((BaseAdLoader) ad).onSignalsCollected(bidderToken);
    }

    @Override
    public final void onBidderTokenFailedToLoad(String reason) {
        ((BaseAdLoader) ad).reportError(new AdError2(0, reason));
    }
}
