/*
 * Runnable that carries the outcome of a world-creation attempt back to the worlds activity. It
 * first clears the activity's in-progress flag. If the activity is still alive, it closes the
 * loading dialog. On failure it sends an analytics event, an error report, a toast and the failure
 * callback; on success it hands the new world directory to the import path. Events go to the
 * install-flow log when installFlow is set and to the plain event log otherwise.
 */
package app.worlds;

import android.os.Bundle;

import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.WorldsManagerActivity;

import java.io.File;

import app.archive.ToastHelper;

public final class CreateWorldTask implements Runnable {
    public final WorldsManagerActivity activity;
    public final boolean success;
    public final Exception error;
    public final boolean worldNotReady;
    public final boolean installFlow;
    public final WorldOptions options;
    public final File worldDir;
    public final String worldName;

    public CreateWorldTask(WorldsManagerActivity activity, boolean success, Exception error,
                           boolean worldNotReady, boolean installFlow, WorldOptions options,
                           File worldDir, String worldName) {
        this.activity = activity;
        this.success = success;
        this.error = error;
        this.worldNotReady = worldNotReady;
        this.installFlow = installFlow;
        this.options = options;
        this.worldDir = worldDir;
        this.worldName = worldName;
    }

    @Override
    public final void run() {
        // The flag is cleared before the lifecycle check, so a result dropped for a finishing
        // activity still leaves creation unblocked.
        activity.worldCreationInProgress.set(false);
        if (activity.isFinishing() || activity.isDestroyed())
            return;
        activity.dismissLoadingDialog();
        if (!success) {
            boolean unsupportedVersion = error instanceof UnsupportedVersionException;
            // The failure reason is picked in this order: unsupported version, then the error's
            // simple class name, then world_not_ready, else created_world_db_invalid. For example,
            // a non-null IOException gives "IOException".
            Bundle failedBundle = activity.buildAnalyticsBundle("create_world_failed",
                    unsupportedVersion
                            ? "unsupported_minecraft_version"
                            : error != null
                            ? error.getClass().getSimpleName()
                            : worldNotReady
                            ? "world_not_ready"
                            : "created_world_db_invalid");
            if (unsupportedVersion) {
                failedBundle.putString("target_version",
                        ((UnsupportedVersionException) error).version);
            }
            if (installFlow) {
                activity.logInstallFlowEvent(failedBundle,
                        "install_flow_create_world_failed");
            } else {
                activity.logEventWithBundle(failedBundle, "create_empty_world_failed");
            }
            // Unsupported-version failures are logged and toasted but never passed to reportError.
            if (error != null && !unsupportedVersion) {
                activity.reportError(error);
            }
            String message = activity.getString(R.string.error);
            if (unsupportedVersion) {
                UnsupportedVersionException version = (UnsupportedVersionException) error;
                message = activity.getString(
                        R.string.minecraft_version_too_old_for_world_creation,
                        version.version,
                        version.minimumVersion);
            }
            ToastHelper.showToast(activity, message);
            activity.onWorldCreationFailed(options);
        } else {
            if (installFlow) {
                Bundle createdBundle = activity.buildAnalyticsBundle("create_world_success",
                        "created_in_app");
                createdBundle.putString("world_kind", "created");
                activity.logInstallFlowEvent(createdBundle,
                        "install_flow_create_world_success");
            }
            // When options.selected is false, scopedGrantPending is set before the world is handed
            // to onWorldImported, so that call already sees it set.
            if (!options.selected) {
                activity.scopedGrantPending = true;
            }
            activity.onWorldImported(worldDir, worldName, options);
        }
    }
}
