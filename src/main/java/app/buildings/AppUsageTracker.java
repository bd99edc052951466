/*
 * Records app-usage facts for analytics. Session timestamps and the outcome of catalog loads are
 * written to the "app_usage_session" shared preferences. The first catalog result in the process
 * is also sent as an analytics event when sampling lets it through. Every public call does nothing
 * while trackingEnabled is false. Static state links the calls: catalogReported limits the event
 * to one attempt, and latencyStart, when set to a positive value, gives the elapsed time reported
 * with it.
 */
package app.buildings;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import app.dispatch3.StringUtils;
import com.talderex.buildingsformcpe.AppSingleton;
import notifications.MathUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AppUsageTracker {
    public static final AtomicBoolean catalogReported;
    public static long latencyStart;
    public static final AtomicBoolean sessionReported;
    public static long sessionStartedAt;
    public static int sessionCount;
    public static boolean trackingEnabled;

    static {
        AtomicBoolean bool = new AtomicBoolean(false);
        catalogReported = bool;
        AtomicBoolean bool2 = new AtomicBoolean(false);
        sessionReported = bool2;
    }

    public static final void touchSession(Context context) {
        if (!AppUsageTracker.trackingEnabled) {
            return;
        }
        context.getApplicationContext()
                .getSharedPreferences("app_usage_session", 0)
                .edit()
                .putLong("last_seen_at", System.currentTimeMillis())
                .apply();
    }

    /**
     * Maps milliseconds to a coarse label, and each bound is exclusive. For example, 10000 gives
     * "10_59s" and 299999 gives "1_4m", while zero or a negative value gives "0".
     */
    public static String bucketDuration(long rawMillis) {
        if (rawMillis <= 0L) {
            return "0";
        }
        if (rawMillis < 10000L) {
            return "lt_10s";
        }
        if (rawMillis < 60000L) {
            return "10_59s";
        }
        if (rawMillis < 300000L) {
            return "1_4m";
        }
        if (rawMillis < 1800000L) {
            return "5_29m";
        }
        return rawMillis < 7200000L ? "30_119m" : "2h_plus";
    }

    public static void reportCatalogLoad(
            Context context, String sourceRaw, int itemCount, boolean searchable, String errorCode,
            String source) {
        // The getClass calls throw NullPointerException on a null context or sourceRaw before
        // tracking is checked.
        context.getClass();
        sourceRaw.getClass();
        if (!AppUsageTracker.trackingEnabled) {
            return;
        }

        String output;
        // A true flag always reports "failed". Otherwise an item count of zero or less reports
        // "empty", and a positive count reports "ready".
        if (searchable) {
            output = "failed";
        } else {
            output = itemCount > 0 ? "ready" : "empty";
        }

        String output2 = StringUtils.truncate(40, sourceRaw);

        // Preferences are updated on every enabled call, even after the event below has already
        // been attempted.
        context.getApplicationContext()
                .getSharedPreferences("app_usage_session", 0)
                .edit()
                .putString("catalog_result", output)
                .putString("catalog_source", output2)
                .putLong("last_seen_at", System.currentTimeMillis())
                .apply();

        AtomicBoolean flag = AppUsageTracker.catalogReported;
        // Only the first call in the process to reach this point goes on. Later calls stop here
        // even if sampling dropped that first call, so no second chance to send the event exists.
        if (!flag.compareAndSet(false, true)) {
            return;
        }

        // The same value decides sampling and is sent as sample_percent, so the event records the
        // rate it was sampled at.
        int bucketIndex = AnalyticsSampling.bucketPercent("catalog");
        if (!AnalyticsSampling.isSampled(bucketIndex, context)) {
            return;
        }

        Bundle base = AnalyticsBundles.baseBundle(context);
        base.putString("result", output);
        base.putString("source", StringUtils.truncate(40, sourceRaw));
        base.putString("catalog_mode", source);
        base.putInt("items", MathUtils.atLeast(itemCount, 0));
        base.putInt("sample_percent", bucketIndex);
        // latency_ms is -1 while latencyStart is still 0 or negative. Otherwise it is the realtime
        // elapsed since latencyStart, passed through MathUtils.nonNegative.
        long latencyValue = AppUsageTracker.latencyStart > 0L
                ? MathUtils.nonNegative(SystemClock.elapsedRealtime() - AppUsageTracker.latencyStart)
                : -1L;
        base.putLong("latency_ms", latencyValue);

        // A blank errorCode is treated like null, and no reason is added. A non-blank one is
        // passed through StringUtils.truncate with a limit of 80.
        if (errorCode != null) {
            String cleared;
            if (StringUtils.isBlank(errorCode)) {
                cleared = null;
            } else {
                cleared = errorCode;
            }
            if (cleared != null) {
                base.putString("reason", StringUtils.truncate(80, cleared));
            }
        }

        AppSingleton.analytics.logAnalyticsEvent(base, "catalog_load_result");
    }

    // Bit 8 clears the failure flag, bit 16 drops the "offline" reason.
    public static void reportCatalogLoadDefaults(Context context, String sourceRaw, int itemCount, int flags) {
        // With flags 0, the load is reported as failed with reason "offline" in mode "online".
        // With flags 24, both bits are set, so the outcome is ready or empty by item count and no
        // reason is sent.
        AppUsageTracker.reportCatalogLoad(context, sourceRaw, itemCount, (flags & 8) == 0,
                (flags & 16) != 0 ? null : "offline", "online");
    }
}
