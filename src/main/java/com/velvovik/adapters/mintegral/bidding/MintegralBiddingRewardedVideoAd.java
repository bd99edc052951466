/*
 * Loads and shows a Mintegral bidding rewarded video from ad markup the loader already holds. The
 * constructor creates the handler from the application, the placement id and the loader's unit id,
 * applies the request's watermark, registers this object as the reward listener and loads from the
 * bid markup at once. On a successful video load the creative id is read from the handler before
 * the base class handles the event. showScreen prefers the current activity, falls back to showing
 * without one, and reports NOT_READY when the bid is not ready.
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
import com.velvovik.mediation.core.ContentLoadRequestV2;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.strategy.base.BidAdHandler;

import errors.AdError2;

public final class MintegralBiddingRewardedVideoAd extends MintegralAd {

    public final MBBidRewardVideoHandler bidRewardVideoHandler;

    public MintegralBiddingRewardedVideoAd(ContentLoadRequestV2 request) {
        super(1);
        loadRequest = request;
        BaseAdLoader bidding = (BaseAdLoader) request;
        Application context = Logger2.instance.getApplication();
        String placementId = SerialEncoderBase.getNativePlacement(request);
        bidRewardVideoHandler = new MBBidRewardVideoHandler(context, placementId, bidding.unitId);

        SerialEncoderBase.applyWatermark(request, bidRewardVideoHandler);
        // Registered before loadFromBid, so the load outcome is delivered to this object.
        bidRewardVideoHandler.setRewardVideoListener(this);
        bidRewardVideoHandler.loadFromBid(bidding.adMarkup);
    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
        // Copied before the superclass callback so the creative id is set by the time the base
        // class acts on the load.
        setCreativeId(bidRewardVideoHandler.getCreativeIdWithUnitId());
        super.onVideoLoadSuccess(mBridgeIds);
    }

    @Override
    public void showScreen(MediationAdListener listener) {
        BidAdHandler bidRewardVideoHandler = this.bidRewardVideoHandler;
        try {
            if (bidRewardVideoHandler.isBidReady()) {
                Activity activity = ((AppLifecycleTracker) listener.getContextService()).getActivity();
                if (activity != null) {
                    bidRewardVideoHandler.showFromBid(activity);
                } else {
                    bidRewardVideoHandler.showFromBid();
                }
            } else {
                listener.onAdFailedToShow(this, AdError2.NOT_READY);
            }
        } catch (Throwable t) {
            // Any exception raised while checking, looking up the activity or showing is reported
            // as a show failure mapped from its message.
            listener.onAdFailedToShow(this, SerialEncoderBase.mapErrorCode(t.getMessage()));
        }
    }
}
