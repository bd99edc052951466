/*
 * Analytics adapter whose host is either a SortingActivity or a Function0 that invoke runs. With a
 * SortingActivity, the host supplies the world-flow bundle and sort state for logged events.
 * Errors go to AppSingleton.analytics as recorded exceptions, and showMessage stores a custom key
 * rather than displaying anything.
 */
package app.buildings;

import android.os.Bundle;

import com.talderex.buildingsformcpe.AppSingleton;
import com.talderex.buildingsformcpe.SortingActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class WorldExportCallback implements worlds.EventLogger {
    public final Object host;

    public WorldExportCallback() {
        this.host = new AtomicBoolean(false);
    }

    @Override
    public void reportError(Exception exception) {
        AppSingleton.analytics.recordException(exception);
    }

    @Override
    public void logEventWithBundle(Bundle analyticsBundle, String eventName) {
        SortingActivity activity = (SortingActivity) host;
        // The event name is fixed to world_export_handoff here and in the log call, whatever
        // eventName was passed.
        Bundle base = AnalyticsBundles.buildWorldFlowBundle(activity, "world_export_handoff");
        SortingActivity.appendSortState(activity.sortState, base);
        // The caller's bundle is applied last, so its keys override base or sort-state keys with
        // the same name.
        base.putAll(analyticsBundle);
        AppSingleton.analytics.logAnalyticsEvent(base, "world_export_handoff");
    }

    /** The world's hand-off to the game from the main screen (WorldsListActivity.copyBackToMinecraft) reports here. */
    @Override
    public void logEvent(Bundle analyticsBundle, String eventName) {
        logEventWithBundle(analyticsBundle, eventName);
    }

    @Override
    public void recordException(Throwable error) {
        AppSingleton.analytics.recordException(error);
    }

    @Override
    public void showMessage(String level, String message) {
        // The level becomes the key and the message becomes its value.
        AppSingleton.analytics.setCustomKey(level, message);
    }

    @Override
    public void logEvent(String eventName) {
        SortingActivity activity = (SortingActivity) host;
        // Unlike the bundle variant, this one uses the given name for both the bundle and the
        // event, and adds no sort state.
        Bundle bundle = AnalyticsBundles.buildWorldFlowBundle(activity, eventName);
        AppSingleton.analytics.logAnalyticsEvent(bundle, eventName);
    }

    public WorldExportCallback(Object host) {
        this.host = host;
    }

    /** Runs the action it was made with (a cancel step: the catalog's waiting queue, CancelOnErrorHandler). */
    public Object invoke() {
        return ((kotlin.jvm.functions.Function0) host).invoke();
    }
}
