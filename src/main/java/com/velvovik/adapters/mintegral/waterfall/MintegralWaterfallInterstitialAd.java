/*
 * Loads and shows a Mintegral waterfall interstitial, one that is not tied to a bid. The
 * constructor builds the handler from the application, the placement id and the loader's unit id
 * and applies the request's watermark. It then posts this object to the main-thread handler, so
 * listener registration and load happen later in run() rather than inside the constructor. On
 * resource load the creative id is copied from the handler before the base class handles the
 * event. showScreen uses the current activity when there is one and reports NOT_READY when the ad
 * is not ready.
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
import com.velvovik.mediation.core.ContentLoadRequest;
import com.velvovik.sdk.base.MainThreadExecutor;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.strategy.base.NonBidAdHandler;

import errors.AdError2;

public final class MintegralWaterfallInterstitialAd extends MintegralAd implements Runnable {

    public final MBNewInterstitialHandler interstitialHandler;

    public MintegralWaterfallInterstitialAd(ContentLoadRequest request) {
        super(0);
        loadRequest = request;
        BaseAdLoader waterfall = (BaseAdLoader) request;
        Application context = Logger2.instance.getApplication();
        String placementId = SerialEncoderBase.getNativePlacement(request);
        interstitialHandler = new MBNewInterstitialHandler(context, placementId, waterfall.unitId);

        SerialEncoderBase.applyWatermark(request, interstitialHandler);
        // Posting defers run() to the handler's queue, so the load starts only after construction
        // has finished.
        MainThreadExecutor.handler.post(this);
    }

    @Override
    public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
        setCreativeId(interstitialHandler.getCreativeIdWithUnitId());
        super.onResourceLoadSuccess(mBridgeIds);
    }

    @Override
    public void run() {
        NonBidAdHandler interstitialHandler = this.interstitialHandler;
        // The listener must be set before load() so the load outcome reaches this object.
        interstitialHandler.setInterstitialVideoListener(this);
        interstitialHandler.load();
    }

    @Override
    public void showScreen(MediationAdListener listener) {
        NonBidAdHandler interstitialHandler = this.interstitialHandler;

        try {
            if (interstitialHandler.isReady()) {
                Activity activity = ((AppLifecycleTracker) listener.getContextService()).getActivity();
                if (activity != null) {
                    interstitialHandler.show(activity);
                } else {
                    interstitialHandler.show();
                }
            } else {
                listener.onAdFailedToShow(this, AdError2.NOT_READY);
            }
        } catch (Throwable t) {
            // Any exception while checking readiness, finding the activity or showing is turned
            // into a show failure mapped from its message.
            listener.onAdFailedToShow(this, SerialEncoderBase.mapErrorCode(t.getMessage()));
        }
    }
}
