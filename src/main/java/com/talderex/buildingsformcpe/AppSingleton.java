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

    // worlds: the analytics the worlds screens report to (events with values, non-fatal errors)
    public static final app.archive.ToastHelper analytics = app.archive.ToastHelper.INSTANCE;
}
