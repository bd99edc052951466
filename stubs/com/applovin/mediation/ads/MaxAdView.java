package com.applovin.mediation.ads;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxAdViewConfiguration;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AppLovin MAX SDK's banner view (an ad service, not rebuilt), made with the SDK's application
 * context: a load shows a plain placeholder ad (a solid block) and reports it loaded, its revenue paid, and displayed;
 * after destroy a load fails.
 */
public class MaxAdView extends FrameLayout {
    public final String adUnitId;
    public final MaxAdFormat adFormat;
    public final MaxAdViewConfiguration configuration;
    public final Map<String, String> extraParameters = new HashMap<>();
    public final Map<String, Object> localExtraParameters = new HashMap<>();
    public String placement;
    public boolean autoRefresh = true;
    public boolean destroyed;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAdView(String adUnitId, MaxAdFormat adFormat, MaxAdViewConfiguration configuration) {
        super(AppLovinSdk.applicationContext());
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
        this.configuration = configuration;
    }

    public void setPlacement(String placement) { this.placement = placement; }
    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }
    public void setExtraParameter(String key, String value) { extraParameters.put(key, value); }
    public void setLocalExtraParameter(String key, Object value) { localExtraParameters.put(key, value); }
    public void stopAutoRefresh() { autoRefresh = false; }
    public void startAutoRefresh() { autoRefresh = true; }

    public void loadAd() {
        // With no listener set, a load does nothing in this stub, unlike the MAX SDK, where the
        // listener is optional and the ad still loads.
        if (listener == null) return;
        if (destroyed) {
            listener.onAdLoadFailed(adUnitId, new MaxErrorImpl(-1, "Ad view destroyed"));
            return;
        }
        removeAllViews();
        View placeholder = new View(getContext());
        placeholder.setBackgroundColor(Color.rgb(0, 150, 136));
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        PlaceholderAd ad = new PlaceholderAd(adUnitId, adFormat, placement);
        // This stub calls every callback synchronously inside loadAd, whereas the MAX SDK fetches
        // the ad over the network and reports back later.
        listener.onAdLoaded(ad);
        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        listener.onAdDisplayed(ad);
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
