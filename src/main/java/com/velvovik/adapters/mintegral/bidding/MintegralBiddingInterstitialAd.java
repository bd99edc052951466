/*
 * Loads and shows a Mintegral bidding interstitial from ad markup the loader already holds. The
 * constructor builds the handler from the application, the placement id and the loader's unit id,
 * applies the request's watermark, registers this object as the video listener and loads from the
 * bid markup immediately. When resources finish loading, the creative id is copied from the
 * handler before the base class handles the event. showScreen shows on the current activity when
 * there is one and otherwise without one, and it reports NOT_READY when no bid is ready.
 */
package com.velvovik.adapters.mintegral.bidding;

import android.app.Activity;
import android.app.Application;

import app.util.SerialEncoderBase;

import com.velvovik.adapters.exchange.rendering.sdk.AppLifecycleTracker;
import com.velvovik.adapters.mintegral.MintegralAd;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.ContentLoadRequest;
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.strategy.base.BidAdHandler;

import errors.AdError2;

public final class MintegralBiddingInterstitialAd extends MintegralAd {

    public final MBBidNewInterstitialHandler bidInterstitialHandler;

    public MintegralBiddingInterstitialAd(ContentLoadRequest request) {
        super(0);
        loadRequest = request;
        BaseAdLoader bidding = (BaseAdLoader) request;
        Application context = Logger2.instance.getApplication();
        String placementId = SerialEncoderBase.getNativePlacement(request);
        bidInterstitialHandler = new MBBidNewInterstitialHandler(context, placementId, bidding.unitId);
        SerialEncoderBase.applyWatermark(request, bidInterstitialHandler);
        // The listener is registered before loadFromBid, so load callbacks from this load reach
        // this object.
        bidInterstitialHandler.setInterstitialVideoListener(this);
        bidInterstitialHandler.loadFromBid(bidding.adMarkup);
    }

    @Override
    public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
        // Set first so the creative id is already in place when the base class handles the load.
        setCreativeId(bidInterstitialHandler.getCreativeIdWithUnitId());
        super.onResourceLoadSuccess(mBridgeIds);
    }

    @Override
    public void showScreen(MediationAdListener listener) {
        BidAdHandler bidInterstitialHandler = this.bidInterstitialHandler;
        try {
            if (bidInterstitialHandler.isBidReady()) {
                Activity activity = ((AppLifecycleTracker) listener.getContextService()).getActivity();
                if (activity != null) {
                    bidInterstitialHandler.showFromBid(activity);
                } else {
                    bidInterstitialHandler.showFromBid();
                }
            } else {
                listener.onAdFailedToShow(this, AdError2.NOT_READY);
            }
        } catch (Throwable t) {
            // Any exception from the ready check, the activity lookup or the show call becomes a
            // show failure, built from its message, instead of propagating.
            listener.onAdFailedToShow(this, SerialEncoderBase.mapErrorCode(t.getMessage()));
        }
    }
}
