package com.velvovik.adapters.exchange.rendering.views.base;

import android.content.Context;
import android.widget.FrameLayout;

import com.velvovik.adapters.exchange.rendering.views.ViewTrackingBridge;

/** Stand-in for the in-tree exchange SDK's ad view base (its file is missing; not rebuilt): a frame with its viewability bridge. */
public class BaseAdView extends FrameLayout {
    public final ViewTrackingBridge trackingBridge = new ViewTrackingBridge();

    public BaseAdView(Context context) {
        super(context);
    }
}
