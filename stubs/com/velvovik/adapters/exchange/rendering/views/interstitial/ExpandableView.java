package com.velvovik.adapters.exchange.rendering.views.interstitial;

import android.content.Context;
import android.widget.FrameLayout;

import app.callbacks.ViewNotifier;

import com.velvovik.adapters.exchange.rendering.interstitial.InterstitialView;

/** Stand-in for the in-tree exchange SDK's expandable interstitial (its file is missing; not rebuilt): the interstitial kind that gets a skip button. */
public abstract class ExpandableView extends InterstitialView {
    protected ExpandableView(Context context, ViewNotifier notifier, FrameLayout container) {
        super(context, notifier, container);
    }
}
