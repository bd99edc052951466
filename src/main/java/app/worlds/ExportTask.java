/*
 * Hands a world export from an activity to another app through the system chooser. It first drops
 * the progress fragment tagged loadingDialog. It then either stops because the candidate list is
 * empty, or starts a chooser whose selection the system reports in a broadcast to the app's
 * WorldExportTargetReceiver. Each outcome is passed to reportWorldExportHandoff with a status
 * string. The optional callback gets TRUE when the chooser starts, or FALSE when there is no
 * handler or launching fails.
 */
package app.worlds;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.WorldsListActivity;

import app.archive.ToastHelper;
import worlds.EventLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.function.Consumer;

public final class ExportTask implements Runnable {
    public final AppCompatActivity activity;
    public final ArrayList files;
    public final EventLogger logger;
    public final String worldName;
    public final File worldFile;
    public final Consumer callback;
    public final String savedWorldPath;
    public final Intent sourceIntent;
    public final boolean fromMinecraft;

    public ExportTask(AppCompatActivity activity, ArrayList files, EventLogger logger, String worldName, File worldFile, Consumer callback, String savedWorldPath, Intent sourceIntent, boolean fromMinecraft) {
        this.activity = activity;
        this.files = files;
        this.logger = logger;
        this.worldName = worldName;
        this.worldFile = worldFile;
        this.callback = callback;
        this.savedWorldPath = savedWorldPath;
        this.sourceIntent = sourceIntent;
        this.fromMinecraft = fromMinecraft;
    }

    @Override
    public final void run() {
        Intent sourceIntent = this.sourceIntent;
        boolean fromMinecraft = this.fromMinecraft;
        final GameVersion version = WorldsListActivity.VERSION_1_2_13_8;
        AppCompatActivity activity = this.activity;
        // A finishing or destroyed activity gets nothing: no dismissal, no chooser and no
        // callback.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The progress fragment is removed before either branch, so it never stays on top of the
        // chooser or the toast.
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("loadingDialog");
        if (dialog != null && dialog.isAdded()) {
            dialog.dismiss();
        }
        ArrayList files = this.files;
        boolean handlerMissing = files.isEmpty();
        EventLogger logger = this.logger;
        String worldName = this.worldName;
        File worldFile = this.worldFile;
        Consumer callback = this.callback;
        // An empty list reports status no_game_handler with count 0, shows a toast, and gives
        // FALSE to the callback.
        if (handlerMissing) {
            logger.logEvent("cannot_import_into_clone");
            WorldsListActivity.reportWorldExportHandoff(logger, worldName, worldFile, "no_game_handler", 0, false);
            ToastHelper.show(activity, activity.getString(R.string.only_original_minecraft));
            if (callback != null) {
                callback.accept(Boolean.FALSE);
            }
            return;
        }
        String savedWorldPath = this.savedWorldPath;
        int nFiles = files.size();
        try {
            Intent intent = new Intent();
            if (savedWorldPath != null) {
                intent.putExtra("editor_saved_world_export", savedWorldPath);
            }
            intent.setClassName(activity, activity.getPackageName() + ".WorldExportTargetReceiver");
            // Android 12 and later require a PendingIntent to state its mutability.
            // FLAG_UPDATE_CURRENT lets a repeat export replace the extras of an existing
            // PendingIntent.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
            // The request code is the hash of the saved path, or of the world file's absolute path
            // when there is no saved path. Exports of the same path therefore share one
            // PendingIntent.
            Intent chooser = Intent.createChooser(sourceIntent, "Open in Minecraft", PendingIntent.getBroadcast(activity, (savedWorldPath == null ? worldFile.getAbsolutePath() : savedWorldPath).hashCode(), intent, flags).getIntentSender());
            chooser.addFlags(1);
            chooser.setClipData(sourceIntent.getClipData());
            activity.startActivity(chooser);
            // TRUE means only that the chooser opened, not that any app accepted the world.
            if (callback != null) {
                callback.accept(Boolean.TRUE);
            }
            logger.logEvent("DonePastingInto" + (fromMinecraft ? "Minecraft" : "Other") + WorldsListActivity.worldSourceLabel(worldName));
            WorldsListActivity.reportWorldExportHandoff(logger, worldName, worldFile, "started", nFiles, fromMinecraft);
        } catch (Exception e) {
            logger.reportError(e);
            WorldsListActivity.reportWorldExportHandoff(logger, worldName, worldFile, e.getClass().getSimpleName(), nFiles, fromMinecraft);
            ToastHelper.show(activity, activity.getString(R.string.error));
            if (callback != null) {
                callback.accept(Boolean.FALSE);
            }
        }
    }
}
