package com.velvovik.adapters.exchange.rendering.sdk;

import android.app.Application;

import app.callbacks.MultiCallbackHandler;

/**
 * The in-tree SDK's activity tracker (its file is missing; written from its callers, the SDK is not rebuilt): the
 * weak holder of the current activity and the application, taken from the first activity seen.
 */
public final class LifecycleTracker {
    public final Object activityHolder = new MultiCallbackHandler(null, 10);
    public Application application;
}
