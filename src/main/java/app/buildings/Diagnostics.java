package app.buildings;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.talderex.buildingsformcpe.AppSingleton;

/** What a flow reports to crash reports and analytics: custom keys, breadcrumbs, exceptions and events. */
public final class Diagnostics {
    public void setCustomKey(String key, String value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    public void logBreadcrumb(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public void recordException(Throwable error) {
        FirebaseCrashlytics.getInstance().recordException(error);
    }

    public void logAnalyticsEvent(Bundle params, String eventName) {
        FirebaseAnalytics.getInstance(AppSingleton.appContext).logEvent(eventName, params);
    }
}
