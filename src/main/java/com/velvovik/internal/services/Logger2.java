package com.velvovik.internal.services;

import android.util.Log;

import com.velvovik.adapters.exchange.rendering.sdk.LifecycleTracker;

/**
 * The in-tree mediation SDK's service holder and log (its file is missing; written from its callers as a plain
 * stand-in, the SDK is not rebuilt; held with the knot, whose classes it names): the log of an ad content, the
 * activity tracker and the cooldown shared by screen ads.
 */
public final class Logger2 {
    /** The activity tracker that a show updates. */
    public static final LifecycleTracker lifecycleTracker = new LifecycleTracker();

    /** The current activity, from the activity tracker's holder. */
    public static final Lifecycle lifecycle = new Lifecycle();

    /** The publisher's log settings. */
    public static final PublisherInfo publisherInfo = new PublisherInfo();

    /** When the next screen ad may show (a close pushes it ahead). */
    public static final CooldownState cooldownState = new CooldownState();

    private Logger2() {
    }

    /** The time until the next screen ad may show, in milliseconds (0 when it may show now). */
    public static int defaultCooldown() {
        long remaining = cooldownState.nextSessionTime - System.currentTimeMillis();
        return remaining > 0 ? (int) remaining : 0;
    }

    /** Logs a message of a content (or other source) at an android.util.Log level. */
    public static void log(int level, Object source, String message) {
        Log.println(level, "CAS", (source != null ? source.getClass().getSimpleName() + ": " : "") + message);
    }

    /** The current activity: the one a show last recorded in the tracker's weak holder. */
    public static final class Lifecycle {
        public android.app.Activity getCurrentActivity() {
            Object ref = ((app.callbacks.MultiCallbackHandler) lifecycleTracker.activityHolder).value;
            return ref instanceof java.lang.ref.WeakReference
                    ? (android.app.Activity) ((java.lang.ref.WeakReference) ref).get() : null;
        }
    }

    /** The next time a screen ad may show. */
    public static final class CooldownState {
        public volatile long nextSessionTime;
    }
}
