/*
 * Runs one of five jobs for the worlds manager activity, chosen by phase. Phases 1, 2 and the
 * default hand their results to the UI thread through runOnUiThread. Phase 0 updates the layout
 * directly, and phase 3 clears versionDetectionStarted once the version lookup ends.
 */
package app.worlds;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.FileProvider;

import com.talderex.isometricviewer.WorldsManagerActivity;
import com.talderex.isometricviewer.engine.FileOps;

import app.dispatch7.TaskRunnable;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WorldsManagerTask implements Runnable {
    public final int phase;
    public final WorldsManagerActivity activity;

    public WorldsManagerTask(WorldsManagerActivity activity, int phase) {
        this.phase = phase;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (phase) {
        case 0: {
            var host = activity;
            // The empty-state layout is shown only when the activity is neither finishing nor
            // destroyed.
            if (!host.isFinishing()) {
                if (host.isDestroyed()) {
                } else {
                    host.showNoWorldsLayout();
                }
            }
            break;
        }
        case 1: {
            var host = activity;
            // getLaunchIntentForPackage returns null when that package is not installed; the
            // intent, null or not, is passed on unchanged.
            Intent message = host.getPackageManager().getLaunchIntentForPackage("com.folderv.file");
            host.runOnUiThread(new ActivityLaunchTask(host, message, 0));
            break;
        }
        case 2: {
            var host = activity;
            Exception failure = null;
            Intent launch = null;
            try {
                File cachedDirectory = host.getExternalCacheDir();
                // Without an external cache directory there is nowhere to copy the asset, so an
                // IOException is recorded in failure like any other copy error.
                if (cachedDirectory != null) {
                    File worldExport = new File(cachedDirectory, "worldexport.mcpack");
                    FileOps.copyAsset(host, worldExport, "worldexport.mcpack");
                    launch = new Intent("android.intent.action.VIEW");
                    launch.setDataAndType(FileProvider.getUriForFile(
                        host,
                        host.getApplicationContext().getPackageName() + ".provider",
                        worldExport),
                        "application/octet-stream");
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read
                    // the FileProvider URI.
                    launch.addFlags(1);
                } else {
                    throw new IOException("External cache directory is unavailable");
                }
            } catch (Exception warning) {
                failure = warning;
            }
            // failure is null only when the intent was fully built. If a step threw, launch is
            // null unless the throw came after the Intent was created.
            host.runOnUiThread(new TaskRunnable(21, host, failure, launch));
            break;
        }
        case 3: {
            var host = activity;
            AtomicBoolean versionDetectionStarted = host.versionDetectionStarted;
            try {
                String activePackage = host.getActiveGamePackage();
                if (activePackage != null) {
                    host.loadGameVersionForPackage(activePackage);
                }
            } finally {
                // The finally block resets the flag even if the lookup throws, so a failed run
                // does not leave detection marked as started.
                versionDetectionStarted.set(false);
            }
            break;
        }
        default: {
            var host = activity;
            boolean status;
            try {
                // status is true only when the package exists and its versionName passes the
                // check. A missing package, a null PackageInfo or a throwing check all give false,
                // and the result is stored in externalStorageReady before the UI update is posted.
                PackageInfo information = host.getPackageManager().getPackageInfo("com.mojang.minecraftpe", 1);
                if (information != null) {
                    try {
                        status = WorldsManagerActivity.isVersionAtLeast1_19_50(information.versionName);
                    } catch (RuntimeException failure) {
                        host.showMessage("minecraftVer", information.versionName);
                        host.reportError(failure);
                        status = false;
                    }
                } else {
                    status = false;
                }
            } catch (PackageManager.NameNotFoundException failure) {
                failure.getMessage();
                status = false;
            }
            var ready = host;
            ready.externalStorageReady = status;
            host.runOnUiThread(new WorldsScreenUpdater(ready, status, 0));
        }
        }
    }
}
