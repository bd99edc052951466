package com.velvovik.adapters.exchange.rendering.views;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.velvovik.adapters.exchange.configuration.AdConfig;

import java.lang.ref.WeakReference;

/** Stand-in for the in-tree exchange SDK's video rendering view (its file is missing; no video is played): its settings, loader, viewability tracker and activity. */
public class RenderingView extends FrameLayout {
    public AdConfig adConfig;
    public Object loader;
    public Object viewabilityTracker;
    public WeakReference<Activity> activityRef;
    public boolean skipAllowed;

    public RenderingView(Context context) {
        super(context);
    }

    /** Takes the settings' skip choice. */
    public void applyConfig() {
        skipAllowed = adConfig != null && adConfig.allowSkip;
    }
}
