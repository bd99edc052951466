package com.velvovik.adapters.exchange.rendering.models;

import com.velvovik.adapters.exchange.rendering.views.AdContainerView;

/** Stand-in for the in-tree SDK's ad model (not served, not rebuilt): the ad view it shows. */
public class AdModel {
    public AdContainerView adView;
}
