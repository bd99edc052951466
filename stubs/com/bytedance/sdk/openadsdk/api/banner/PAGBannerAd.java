package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.api.PAGBaseAd;

/** Stand-in for the Pangle SDK's banner (not served, no ad is fetched): its view and listener. */
public class PAGBannerAd extends PAGBaseAd {
    public View bannerView;
    public PAGBannerAdInteractionListener listener;

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        this.listener = listener;
    }

    public View getBannerView() {
        return bannerView;
    }

    public void destroy() {
        listener = null;
    }
}
