/*
 * Runs an action against a SortingActivity only while it is resumed and has not saved its instance
 * state. Otherwise the action is appended to the activity's pendingActions queue. Actions for a
 * finishing or destroyed activity are dropped.
 */
package app.buildings;

import androidx.lifecycle.Lifecycle;

import com.talderex.buildingsformcpe.SortingActivity;

public final class ActivityResumeTask implements Runnable {
    public final SortingActivity activity;
    public final Runnable action;
    public final int mode;

    public ActivityResumeTask(SortingActivity activity, Runnable action, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        SortingActivity activity = this.activity;
        Runnable action = this.action;
        Lifecycle.State resumed = Lifecycle.State.RESUMED;
        switch (mode) {
            case 0:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // RESUMED is the highest lifecycle state, so compareTo(resumed) >= 0 holds
                    // only when the activity is exactly RESUMED.
                    if (!activity.isInstanceStateSaved() && activity.getLifecycle().getCurrentState().compareTo(resumed) >= 0) {
                        action.run();
                        return;
                    }
                    // Appended at the end, so deferred actions keep their order of arrival.
                    activity.pendingActions.addLast(action);
                    return;
                }
                return;
            default:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (!activity.isInstanceStateSaved() && activity.getLifecycle().getCurrentState().compareTo(resumed) >= 0) {
                        // Mode 1 never runs the action inline. It posts a mode 0 task to the
                        // handler, which repeats every check when it runs, because the activity
                        // may have paused or saved state in between.
                        activity.handler.post(new ActivityResumeTask(activity, action, 0));
                        return;
                    }
                    activity.pendingActions.addLast(action);
                    return;
                }
                return;
        }
    }
}
