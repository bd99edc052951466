package app.worlds;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.talderex.isometricviewer.WorldsManagerActivity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Mode 0 loads the game version for the package. Other modes resolve a launch intent and post the
 * launch to the UI thread. As the "no worlds" screen's click listener (no package), mode 1 shows how
 * to find the worlds and mode 2 installs the building as an add-on.
 */
public final class PackageLaunchTask implements Runnable, View.OnClickListener {
    public final WorldsManagerActivity activity;
    public final String packageName;
    public final int mode;

    public PackageLaunchTask(WorldsManagerActivity activity, String packageName, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.packageName = packageName;
    }

    public PackageLaunchTask(WorldsManagerActivity activity, int mode) {
        this(activity, null, mode);
    }

    @Override
    public void onClick(View view) {
        if (mode == 2) {
            activity.exportBuildingAsAddon();
        } else {
            activity.showWorldsFindingDialog();
        }
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                AtomicBoolean versionDetectionStarted = activity.versionDetectionStarted;
                try {
                    activity.loadGameVersionForPackage(packageName);
                } finally {
                    // Cleared in finally, so detection can start again even when loading throws.
                    versionDetectionStarted.set(false);
                }
                break;
            default:
                PackageManager packageManager = activity.getPackageManager();
                Intent launchIntent = null;
                // A missing package leaves the intent null. ActivityLaunchTask mode 1 then shows
                // the unavailable toast.
                try {
                    packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                    launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                Intent resolvedLaunchIntent = launchIntent;
                activity.runOnUiThread(new ActivityLaunchTask(activity, resolvedLaunchIntent, 1));
                break;
        }
    }
}
