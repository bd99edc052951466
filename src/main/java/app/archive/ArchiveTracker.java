/*
 * Measures one named operation from construction until stop: attributes gather in a bundle, and
 * stop adds the elapsed milliseconds and hands the bundle to the app's telemetry as an event named
 * after the trace.
 */
package app.archive;

import android.os.Bundle;
import android.os.SystemClock;

import com.talderex.buildingsformcpe.AppSingleton;

/** A timed trace: attributes are collected until stop, which logs them with the duration. */
public final class ArchiveTracker {
    public final String name;
    private final long startedAt = SystemClock.elapsedRealtime();
    private final Bundle attributes = new Bundle();

    public ArchiveTracker(String name) {
        this.name = name;
    }

    public void putAttribute(String key, String value) {
        attributes.putString(key, value);
    }

    public void stop() {
        // The boot-relative clock ignores wall-clock changes; started at 1000 and stopped at 1450
        // gives 450. Each stop call logs again, measured from construction.
        attributes.putLong("duration_ms", SystemClock.elapsedRealtime() - startedAt);
        AppSingleton.telemetry.logAnalyticsEvent(attributes, name);
    }
}
