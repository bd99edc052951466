package com.mbridge.msdk.out.strategy.base;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.BaseExtraInterfaceForHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardVideoListener;

import org.json.JSONObject;

/**
 * Part of the Mintegral SDK's stand-in (the SDK is not served, and its ads are not rebuilt): what its load handlers
 * share. A load serves a plain placeholder ad and reports it to the listener set; a show reports the ad shown, and a
 * later close; showing an ad that is not ready fails.
 */
public abstract class AdHandlerBase implements BaseExtraInterfaceForHandler {
    public final Context context;
    public final MBridgeIds ids;
    public JSONObject extraInfo;
    public NewInterstitialListener interstitialListener;
    public RewardVideoListener rewardVideoListener;
    public String bidToken;
    public boolean ready;
    public Activity shownIn;

    protected AdHandlerBase(Context context, String placementId, String unitId) {
        this.context = context;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    @Override
    public void setExtraInfo(JSONObject extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        interstitialListener = listener;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        rewardVideoListener = listener;
    }

    /** The placeholder ad's creative: none. */
    public String getCreativeIdWithUnitId() {
        return null;
    }

    protected void loadPlaceholder() {
        ready = true;
        if (interstitialListener != null) interstitialListener.onResourceLoadSuccess(ids);
        if (rewardVideoListener != null) rewardVideoListener.onVideoLoadSuccess(ids);
    }

    protected void showPlaceholder(Activity activity) {
        if (!ready) throw new IllegalStateException("No ad loaded");
        ready = false;
        shownIn = activity;
        if (interstitialListener != null) interstitialListener.onAdShow(ids);
        if (rewardVideoListener != null) rewardVideoListener.onAdShow(ids);
    }

    /** The user closed the shown ad (a rewarded video that was watched earns its reward). */
    public void close(boolean rewarded) {
        shownIn = null;
        if (interstitialListener != null) interstitialListener.onAdClose(ids);
        if (rewardVideoListener != null) rewardVideoListener.onAdClose(ids, rewarded);
    }
}
