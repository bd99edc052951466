package com.velvovik.internal.services;

import android.util.Log;

import settings.Settings;

import com.velvovik.adapters.exchange.rendering.sdk.LifecycleTracker;

/**
 * The in-tree mediation SDK's service holder and log (its file is missing; written from its callers as a plain
 * stand-in, the SDK is not rebuilt; held with the knot, whose classes it names): the log of an ad content, the
 * activity tracker and the cooldown shared by screen ads.
 */
public class Logger2 {
    /** The activity tracker that a show updates. */
    public static final LifecycleTracker lifecycleTracker = new LifecycleTracker();

    /** The application and current activity as the network adapters ask for them. */
    public static final com.velvovik.adapters.exchange.rendering.sdk.AppLifecycleTracker contextService = new com.velvovik.adapters.exchange.rendering.sdk.AppLifecycleTracker();

    /** The current activity, from the activity tracker's holder. */
    public static final Lifecycle lifecycle = new Lifecycle();

    /** The publisher's log settings. */
    public static final PublisherInfo publisherInfo = new PublisherInfo();
    public static final PublisherInfo publisher = publisherInfo;

    /** When the next screen ad may show (a close pushes it ahead). */
    public static final CooldownState cooldownState = new CooldownState();

    /** The SDK itself as a log source, with the application's context. */
    public static final Instance instance = new Instance();

    /** The SDK's instance under the name the network adapters use. */
    public static final Instance INSTANCE = instance;

    /** The log source of the SDK's own messages. */
    public static final Instance sdkLogger = instance;
    /** The same, under the names the AppLovin adapter reads the application's context from. */
    public static final Instance application = instance, shared = instance;

    /** The log source of requests that no content made. */
    public static final com.velvovik.mediation.MediationSource DEFAULT_SOURCE = new com.velvovik.mediation.MediationSource() {
        @Override
        public String getLogTag() {
            return "CAS";
        }
    };

    /** The SDK's request settings: the user agent of its HTTP requests, when the publisher set one. */
    public static final Config config = new Config();

    /** Loaded ads awaiting their revenue, each with its expiry (ChunkData entries, under lock). */
    public static final AdCache adCache = new AdCache();

    /** Whether the publisher turned on the SDK's debug mode. */
    public static volatile boolean debugMode;

    /** The number of impressions recorded, and their revenue in thousandths of a dollar. */
    public static int requestCount;
    public static long revenueSum;

    /** The SDK's start stage and its network mode (set by its start, which is not rebuilt). */
    public static volatile int initStage;
    public static volatile int mode;

    /** The SDK's remote settings: with no server to load them from, they count as loaded. */
    public static final ConfigLoader configLoader = new ConfigLoader();

    /** Requests waiting for the network, while it is not available. */
    public static final RetryQueue retries = new RetryQueue();

    /** The publisher's log settings, as the penalty of a timed-out unit reads them. */
    public static final LogSettings logSettings = new LogSettings();

    private Logger2() {
    }

    /** Whether the SDK runs: it has the application's context. */
    public static boolean isActive() {
        return lifecycleTracker.application != null;
    }

    /** Takes a task to run once an activity is active; this stand-in tracks no activity starts, so it takes none. */
    public static boolean deferUntilActive(Runnable task) {
        return false;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /** Whether the publisher asked for test ads; not set in this app. */
    public static volatile boolean testMode;

    public static boolean isTestMode() {
        return testMode;
    }

    public static boolean isDebug() {
        return debugMode;
    }

    /** The time until the next screen ad may show, in milliseconds (0 when it may show now). */
    public static int defaultCooldown() {
        long remaining = cooldownState.nextSessionTime - System.currentTimeMillis();
        return remaining > 0 ? (int) remaining : 0;
    }

    /** Logs a message of a source when its level is logged (`j0_2.y`). */
    public static void logDebug(int level, Object source, String message) {
        if (com.moloco.sdk.internal.publisher.j0_2.y(source, level)) log(level, source, message);
    }

    /** Whether a load flow is postponed until the SDK is active (its application known). */
    public static boolean isPostponed(Object source) {
        return !isActive();
    }

    /** Logs a message of a content (or other source) at an android.util.Log level. */
    public static void log(int level, Object source, String message) {
        Log.println(level, "CAS", (source != null ? source.getClass().getSimpleName() + ": " : "") + message);
    }

    /** The current activity: the one a show last recorded in the tracker's weak holder. */
    public static final class Lifecycle {
        public android.app.Activity getCurrentActivity() {
            Object ref = ((app.callbacks.MultiCallbackHandler) lifecycleTracker.activityHolder).target;
            return ref instanceof java.lang.ref.WeakReference
                    ? (android.app.Activity) ((java.lang.ref.WeakReference) ref).get() : null;
        }
    }

    /** The SDK as a log source: its context is the application's, once an activity was seen. */
    public static final class Instance extends Logger2 {
        public android.content.Context context() {
            return lifecycleTracker.application;
        }

        public android.content.Context getContext() {
            return context();
        }

        public android.app.Application getApplication() {
            return lifecycleTracker.application;
        }

        public android.app.Application application() {
            return lifecycleTracker.application;
        }

        /** consent: the SDK follows this activity (the current one) and its application. */
        public void attachActivity(android.app.Activity activity) {
            ((app.callbacks.MultiCallbackHandler) lifecycleTracker.activityHolder).target = new java.lang.ref.WeakReference<>(activity);
            if (lifecycleTracker.application == null) lifecycleTracker.application = activity.getApplication();
            flags |= 1;
        }
    }

    public static final class Config {
        public volatile String userAgent;
        /** consent: the publisher tags the user as a child (asked under the age of consent). */
        public volatile boolean isForChildDirectedTreatment;
    }

    public static final class AdCache {
        public final Object lock = new Object();
        public final java.util.ArrayList<Object> entries = new java.util.ArrayList<>();

        /** Drops the entry of an ad whose revenue arrived. */
        public void remove(Object ad) {
            synchronized (lock) {
                entries.removeIf(entry -> entry == ad || entry instanceof ChunkData && ((ChunkData) entry).ad == ad);
            }
        }
    }

    /** The next time a screen ad may show. */
    public static final class CooldownState {
        public volatile long nextSessionTime;
    }

    public static final class ConfigLoader {
        public boolean isLoaded() {
            return true;
        }

        public void whenLoaded(Runnable task) {
            task.run();
        }
    }

    public static final class RetryQueue {
        public volatile boolean available = true;
        public final java.util.ArrayList<Runnable> waiting = new java.util.ArrayList<>();

        public boolean isAvailable() {
            return available;
        }

        public synchronized void add(Runnable task) {
            waiting.add(task);
        }
    }

    /** consent: the SDK's consent flow (the dialog platforms' owner), whose outcome CallbackRunnable2 hands on. */
    public static final com.velvovik.internal.consent.ConsentFlow consentFlow = new com.velvovik.internal.consent.ConsentFlow();

    /** consent: the callbacks that wait for the consent flow (drained once its status is reported). */
    public static final app.core.CallbackAdapter consentWaiters = new app.core.CallbackAdapter(0, false);

    /** consent: the user's privacy choices, the ones handed to the networks' adapters. */
    public static final com.velvovik.adapters.exchange.nativead.PrivacyConsent privacy = new com.velvovik.adapters.exchange.nativead.PrivacyConsent();

    /** consent: the IAB values a consent platform stored (kept as its preferences change). */
    public static final com.velvovik.internal.consent.IabConsentListener privacySettings = new com.velvovik.internal.consent.IabConsentListener();

    /** consent: the publisher's SDK settings (test devices, a consent override). */
    public static final Settings settings = Settings.instance;

    /** consent: bit 0, the SDK follows the activities (an activity was attached). */
    public static volatile int flags;

    public static final class LogSettings {
        public boolean isEnabled() {
            return debugMode;
        }
    }

    /** bidding: the device, region and connection details a bid request carries (the SDK's services). */
    public static final Services.DeviceInfo deviceInfo = Services.deviceInfo;
    public static final Services.GeoInfo location = Services.geoInfo;
    public static final Services.GeoInfo consentHolder = Services.geoInfo;
    public static final Services.NetworkInfo network = Services.network;

    /** bidding: the IAB consent strings a consent platform stored. */
    public static final com.velvovik.internal.consent.IabConsentListener consent = privacySettings;

    /** bidding: the SDK's server settings; with no server, the defaults. */
    public static volatile com.velvovik.internal.main.ServerResponse serverResponse = new com.velvovik.internal.main.ServerResponse("");

    /** exchange: the SDK as a log source, under the name the exchange's native ad reads. */
    public static final Instance Logger = instance;

    /** bidding: the publisher's id of the user; not set in this app. */
    public static volatile String userId;

    public static boolean isTest() {
        return testMode;
    }
}
