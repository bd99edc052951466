/*
 * Starts a prepared intent from the worlds screen when run, and does nothing once the activity is
 * finishing or destroyed. Mode 0 silently skips a null intent and swallows any exception from
 * startActivity. Every other mode lets such exceptions through and shows a launch-unavailable
 * toast when the intent is null. PackageLaunchTask posts it with mode 1 on the UI thread.
 */
package app.worlds;

import android.content.Intent;

import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.WorldsManagerActivity;

import app.archive.ToastHelper;

public final class ActivityLaunchTask implements Runnable {
    public final Intent intent;
    public final WorldsManagerActivity activity;
    public final int mode;

    public ActivityLaunchTask(WorldsManagerActivity activity, Intent intent, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                if (intent != null) {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    try {
                        activity.startActivity(intent);
                    } catch (Exception ignored) {
                    }
                }
                break;
            default:
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (intent != null) {
                    activity.startActivity(intent);
                } else {
                    ToastHelper.show(activity, activity.getString(R.string.game_launch_unavailable));
                }
                break;
        }
    }
}
