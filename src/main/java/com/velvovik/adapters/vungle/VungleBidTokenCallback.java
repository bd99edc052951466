/*
 * Relays the result of Vungle bid token collection to a request cast to BaseAdLoader: a token is
 * passed on as collected signals, and an error string is reported as an AdError2 built from that
 * text.
 */
package com.velvovik.adapters.vungle;

import errors.AdError2;

import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.mediation.core.ServiceRequest;
import com.vungle.ads.BidTokenCallback;

public final class VungleBidTokenCallback implements BidTokenCallback {

    public final ServiceRequest callback;

    public VungleBidTokenCallback(ServiceRequest callback) {
        this.callback = callback;
    }

    @Override
    public void onBidTokenCollected(String token) {
        ((BaseAdLoader) callback).onSignalsCollected(token);
    }

    @Override
    public void onBidTokenError(String error) {
        ((BaseAdLoader) callback).reportError(new AdError2(0, error));
    }
}
