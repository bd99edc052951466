package com.talderex.buildingsformcpe;

import android.app.Application;
import android.content.Context;

import app.buildings.AuthStateHandler;
import app.buildings.SearchSubscriptions;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.EnumMap;
import java.util.Map;

/**
 * The application: the process-wide context and the services every screen reports to.
 */
public class AppSingleton extends Application
{
    public static AppSingleton instance;
    public static Context appContext;

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        app.buildings.HttpClientHolder.appContext = appContext;
        FirebaseApp.initializeApp(this);
        startSocial();
        startAds();
        // ads: the theme settings load with the first screen; screens wait behind an overlay until they apply
        app.buildings.ThemeController.INSTANCE.setAppSingleton(this);
        registerActivityLifecycleCallbacks(new app.buildings.ActivityLifecycleTracker());
    }

    /** Without personal consent, analytics data is not used for ads. */
    public static void onNonPersonalizedConsent()
    {
        Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consent =
                new EnumMap<>(FirebaseAnalytics.ConsentType.class);
        consent.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, FirebaseAnalytics.ConsentStatus.DENIED);
        consent.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, FirebaseAnalytics.ConsentStatus.DENIED);
        FirebaseAnalytics.getInstance(appContext).setConsent(consent);
    }

    // social: the saved searches follow the signed-in user
    private void startSocial()
    {
        SearchSubscriptions.INSTANCE.init(this);
        FirebaseAuth.getInstance().c(new AuthStateHandler());
    }

    // gdx, social: crash reports, custom keys and events
    public static void recordException(Throwable error)
    {
        FirebaseCrashlytics.getInstance().recordException(error);
    }

    public static void setCustomKey(String key, String value)
    {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    public static void sendEvent(String name)
    {
        FirebaseAnalytics.getInstance(appContext).logEvent(name, null);
    }

    public static void logEvent(String name)
    {
        sendEvent(name);
    }

    // social: an event with its parameters, and the connection check the subscription and social flows ask
    public static void logAnalyticsEvent(android.os.Bundle params, String name)
    {
        telemetry.logAnalyticsEvent(params, name);
    }

    public static boolean isNetworkAvailable(Context context)
    {
        return app.buildings.AppTelemetry.Companion.isNetworkConnected(context);
    }

    public static boolean isNetworkConnected(Context context)
    {
        return isNetworkAvailable(context);
    }

    // addon: what the add-on hand-off reports to (AddonOpenTask), the telemetry; an event through the application
    public static final app.buildings.AppTelemetry diagnostics = app.buildings.AppTelemetry.Companion.getPrimary();

    public void logEvent(android.os.Bundle params, String name)
    {
        diagnostics.logAnalyticsEvent(params, name);
    }

    // ads: a failure of the start chain (ActivityActionRunnable kind 4)
    public static void reportException(Throwable error)
    {
        telemetry.reportException(error);
    }

    // ads: the startup tasks (reporting), then the ads
    private void startAds()
    {
        new app.buildings.AppInitTask(this, 1).run();
        new app.buildings.AppInitTask(this, 0).run();
    }

    // ads: the telemetry every screen reports to, and what it queues until Analytics and Crashlytics are attached
    public static final app.buildings.AppTelemetry telemetry = app.buildings.AppTelemetry.Companion.getPrimary();
    public static final app.buildings.AppTelemetry analytics = telemetry;
    public static final app.buildings.AppTelemetry eventLogger = telemetry;
    public static final app.buildings.AppTelemetry reporter = telemetry;
    public static final app.buildings.AppTelemetry crashReporter = telemetry;
    public static final Object eventsLock = new Object();
    public static final java.util.ArrayDeque<app.buildings.PendingAnalyticsEvent> pendingEvents = new java.util.ArrayDeque<>();
    public static FirebaseAnalytics firebaseAnalytics;
    public static boolean eventsFlushScheduled;
    public static final Object crashlyticsLock = new Object();
    public static volatile boolean collectionDisabled;
    public static FirebaseCrashlytics crashlytics;
    public static boolean flushScheduled;
    public static final java.util.LinkedHashMap<String, String> pendingCustomKeys = new java.util.LinkedHashMap<>();
    public static final java.util.ArrayDeque<String> pendingBreadcrumbs = new java.util.ArrayDeque<>();
    public static final java.util.ArrayDeque<app.buildings.PendingCrashlyticsException> pendingExceptions = new java.util.ArrayDeque<>();
    public static final Map<Throwable, kotlin.Unit> reportedThrowables = new java.util.WeakHashMap<>();

    // engine2: a failure reported through the application (dispatch4 MultiTaskRunnable, actions LambdaDispatcher)
    public void reportError(Throwable error) {
        telemetry.reportError(error);
    }

    // catalog: whether the user's ad consent allows data collection (BlockVolume.applyConsentSettings; Analytics gets the same flag)
    public volatile boolean consentGranted;

    public void setConsentGranted(boolean granted) {
        consentGranted = granted;
    }
}
