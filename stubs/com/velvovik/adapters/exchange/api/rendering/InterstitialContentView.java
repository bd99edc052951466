package com.velvovik.adapters.exchange.api.rendering;

import android.content.Context;

import com.velvovik.adapters.exchange.rendering.views.base.BaseAdView;

/** Stand-in for the in-tree exchange SDK's interstitial content view (its file is missing; not rebuilt). */
public class InterstitialContentView extends BaseAdView {
    public InterstitialContentView(Context context) {
        super(context);
    }
}
