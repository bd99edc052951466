package com.talderex.buildingsformcpe;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;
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
        FirebaseApp.initializeApp(this);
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

    // gdx: the older libGDX viewer's crash reports, custom keys and events
    public static void recordException(Exception e)
    {
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    public static void setCustomKey(String key, String value)
    {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    public static void sendEvent(String key)
    {
        FirebaseAnalytics.getInstance(appContext).logEvent(key, null);
    }
}
