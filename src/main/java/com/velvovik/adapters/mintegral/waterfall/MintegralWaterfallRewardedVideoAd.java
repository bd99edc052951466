/*
 * Loads and shows a Mintegral waterfall rewarded video, one that is not tied to a bid. The
 * constructor creates the handler from the application, the placement id and the loader's unit id
 * and applies the request's watermark. It then posts this object to the main-thread handler, so
 * listener registration and load run later in run(). After a video load, the creative id is taken
 * from the handler before the base class handles the event. showScreen shows on the current
 * activity if available, otherwise without one, and reports NOT_READY if nothing is ready.
 */
package com.velvovik.adapters.mintegral.waterfall;

import android.app.Activity;
import android.app.Application;

import app.util.SerialEncoderBase;

import com.velvovik.adapters.exchange.rendering.sdk.AppLifecycleTracker;
import com.velvovik.adapters.mintegral.MintegralAd;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.ContentLoadRequestV2;
import com.velvovik.sdk.base.MainThreadExecutor;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.strategy.base.NonBidAdHandler;

import errors.AdError2;

public final class MintegralWaterfallRewardedVideoAd extends MintegralAd implements Runnable {

    public final MBRewardVideoHandler rewardVideoHandler;

    public MintegralWaterfallRewardedVideoAd(ContentLoadRequestV2 request) {
        super(1);
        loadRequest = request;
        BaseAdLoader waterfall = (BaseAdLoader) request;
        Application context = Logger2.instance.getApplication();
        String placementId = SerialEncoderBase.getNativePlacement(request);
        rewardVideoHandler = new MBRewardVideoHandler(context, placementId, waterfall.unitId);

        SerialEncoderBase.applyWatermark(request, rewardVideoHandler);
        // Deferred through the handler's queue, so run() registers the listener and loads only
        // after this constructor returns.
        MainThreadExecutor.handler.post(this);
    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
        // Set before calling the superclass so the creative id is available when the base class
        // handles the load.
        setCreativeId(rewardVideoHandler.getCreativeIdWithUnitId());
        super.onVideoLoadSuccess(mBridgeIds);
    }

    @Override
    public void run() {
        NonBidAdHandler rewardVideoHandler = this.rewardVideoHandler;
        rewardVideoHandler.setRewardVideoListener(this);
        rewardVideoHandler.load();
    }

    @Override
    public void showScreen(MediationAdListener listener) {
        NonBidAdHandler rewardVideoHandler = this.rewardVideoHandler;

        try {
            if (rewardVideoHandler.isReady()) {
                Activity activity = ((AppLifecycleTracker) listener.getContextService()).getActivity();
                if (activity != null) {
                    rewardVideoHandler.show(activity);
                } else {
                    rewardVideoHandler.show();
                }
            } else {
                listener.onAdFailedToShow(this, AdError2.NOT_READY);
            }
        } catch (Throwable t) {
            // Exceptions from the readiness check, the activity lookup or show() are reported as a
            // show failure mapped from the message rather than thrown.
            listener.onAdFailedToShow(this, SerialEncoderBase.mapErrorCode(t.getMessage()));
        }
    }
}
