/*
 * A load result goes once to the pending request, cleared first so later load callbacks are
 * dropped; failures go as a mapped error code; show, close and reward events reach the listener
 * when set.
 */
package com.velvovik.adapters.mintegral;

import app.util.SerialEncoderBase;

import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardVideoListener;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.ContentLoadRequestV2;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.ScreenAdShowable;

/**
 * Stand-in for the in-tree mediation SDK's Mintegral fullscreen ad base (its file is missing; the SDK is not rebuilt):
 * an interstitial (kind 0) or rewarded video (kind 1) whose handler's events go to the request that loads it and then
 * to the ad's listener.
 */
public abstract class MintegralAd extends MediationAd implements ScreenAdShowable, NewInterstitialListener, RewardVideoListener {
    public final int kind;
    public ContentLoadRequestV2 loadRequest;

    protected MintegralAd(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResourceLoadSuccess(MBridgeIds ids) {
        ContentLoadRequestV2 request = loadRequest;
        loadRequest = null;
        if (request != null) request.onAdEvent(this);
    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds ids) {
        onResourceLoadSuccess(ids);
    }

    @Override
    public void onResourceLoadFail(MBridgeIds ids, String message) {
        ContentLoadRequestV2 request = loadRequest;
        loadRequest = null;
        if (request != null) ((BaseAdLoader) request).reportError(SerialEncoderBase.mapErrorCode(message));
    }

    @Override
    public void onVideoLoadFail(MBridgeIds ids, String message) {
        onResourceLoadFail(ids, message);
    }

    @Override
    public void onAdShow(MBridgeIds ids) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdShown(this);
    }

    @Override
    public void onAdClose(MBridgeIds ids) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClosed(this);
    }

    @Override
    public void onAdClose(MBridgeIds ids, boolean rewarded) {
        MediationAdListener listener = getListener();
        if (listener != null && rewarded) listener.onUserEarnedReward(this);
        onAdClose(ids);
    }
}
