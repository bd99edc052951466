package com.velvovik.adapters.exchange.rendering.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.ContextService;

/**
 * Stand-in for the in-tree SDK's activity tracker as its context service (its file is missing; the SDK is not
 * rebuilt): the application and current activity that the SDK's own tracker (`Logger2.lifecycleTracker`) holds.
 */
public class AppLifecycleTracker implements ContextService {
    /** As a video loader's tracker (the exchange's native video): the loader and the settings it loads with. */
    public Object videoLoader;
    public com.velvovik.adapters.exchange.configuration.AdConfig adConfig;

    @Override
    public Context getContext() {
        return Logger2.instance.context();
    }

    @Override
    public Application getApplication() {
        return Logger2.lifecycleTracker.application;
    }

    @Override
    public Activity getActivity() {
        return Logger2.lifecycle.getCurrentActivity();
    }

    /** The same, under the name the AppLovin bridge asks: the current activity, or null. */
    public Activity getActivityOrNull() {
        return getActivity();
    }

    public Activity getCurrentActivity() {
        return getActivity();
    }
}
