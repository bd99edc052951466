package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.PAGBaseAd;

import java.util.List;

/** Stand-in for the Pangle SDK's native ad (not served, no ad is fetched): its assets, and the views registered for clicks, kept. */
public class PAGNativeAd extends PAGBaseAd {
    public final PAGNativeAdData data = new PAGNativeAdData();
    public List<View> clickViews;
    public PAGNativeAdInteractionListener listener;

    public PAGNativeAdData getNativeAdData() {
        return data;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, PAGNativeAdInteractionListener listener) {
        this.clickViews = clickViews;
        this.listener = listener;
    }
}
