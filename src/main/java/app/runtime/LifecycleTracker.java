/*
 * Listens to activity lifecycle events and forwards only pause and resume to one DeferredAction,
 * as pause() and resume(). The other callbacks just null-check the activity, and the save callback
 * also checks the bundle.
 */
package app.runtime;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final DeferredAction fragment_manager;

    public LifecycleTracker(DeferredAction deferredAction) {
        // getClass() throws NullPointerException on null, so a null DeferredAction fails at
        // construction rather than at the first pause or resume.
        deferredAction.getClass();
        this.fragment_manager = deferredAction;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        activity.getClass();
        // No activity is passed on, so pause() cannot tell which activity paused.
        this.fragment_manager.pause();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        activity.getClass();
        this.fragment_manager.resume();
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        activity.getClass();
        bundle.getClass();
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.getClass();
    }
}
