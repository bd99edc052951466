/*
 * Logs analytics events for one onboarding hint. Creating the tracker logs a shown event and
 * starts a clock, complete logs at most once, and dismiss logs only while the hint is still
 * visible. Every event bundle is a copy of baseArgs plus the action and the time elapsed since
 * construction.
 */
package app.worlds;

import android.os.Bundle;
import android.os.SystemClock;

import app.archive.ToastHelper;
import app.dispatch3.StringUtils;

public final class OnboardingTracker {
    public final Bundle baseArgs;
    public final long startTimeMs;
    public boolean hintVisible;
    public boolean completed;

    public OnboardingTracker(Bundle baseArgs) {
        this.baseArgs = baseArgs;
        this.startTimeMs = SystemClock.elapsedRealtime();
        this.hintVisible = true;
        Bundle shown = new Bundle(baseArgs);
        ToastHelper.logEvent(shown, "onboarding_step_shown");
    }

    public final boolean complete(String source) {
        // Only the first call logs and returns true. Dismiss does not set completed, so complete
        // after a dismiss still logs, with hint_visible "false".
        if (completed) return false;
        completed = true;

        Bundle args = buildEventBundle("completed");
        args.putString("completion_source", StringUtils.truncate(40, source));
        args.putString("hint_visible", String.valueOf(hintVisible));
        ToastHelper.logEvent(args, "onboarding_step_completed");

        hintVisible = false;
        return true;
    }

    public final void dismiss(String reason) {
        if (!hintVisible) return;
        Bundle args = buildEventBundle("dismissed");
        args.putString("dismiss_reason", StringUtils.truncate(40, reason));
        ToastHelper.logEvent(args, "onboarding_step_dismissed");
        hintVisible = false;
    }

    public final Bundle buildEventBundle(String action) {
        Bundle args = new Bundle(baseArgs);
        args.putString("onboarding_action", action);
        long duration = SystemClock.elapsedRealtime() - startTimeMs;
        if (duration < 0L) duration = 0L;
        args.putLong("duration_ms", duration);
        return args;
    }
}
