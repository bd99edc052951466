/*
 * Adds worlds found through ShizukuWorlds to an existing scan result, then hands that result to
 * the UI thread. scanWorlds runs the extra listing only when shizukuGranted is set. It changes
 * worldSet.items in place and logs counts on success or the error type on an IOException. It then
 * posts a ShowScanResultTask with the same requestId and worldSet, so that task can discard the
 * result if it is stale.
 */
package app.worlds;

import android.os.Bundle;

import com.talderex.isometricviewer.WorldsManagerActivity;
import com.talderex.isometricviewer.addon.AppendHelper;
import com.talderex.isometricviewer.shizuku.ShizukuWorlds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import model.ScanState;

public final class ShizukuWorldScanTask {
    public final WorldsManagerActivity activity;
    public final int requestId;
    public final ScanState worldSet;
    public final boolean showProgress;
    public final boolean shizukuGranted;
    public final ArrayList rootPaths;

    public ShizukuWorldScanTask(WorldsManagerActivity activity, int requestId, ScanState worldSet,
                                boolean showProgress, boolean shizukuGranted,
                                ArrayList rootPaths) {
        this.activity = activity;
        this.requestId = requestId;
        this.worldSet = worldSet;
        this.showProgress = showProgress;
        this.shizukuGranted = shizukuGranted;
        this.rootPaths = rootPaths;
    }

    public final void scanWorlds() {
        boolean needsProgress = showProgress;
        // worlds aliases worldSet.items, so addAll below changes the same ScanState object that
        // ShowScanResultTask later compares with the activity's.
        ArrayList worlds = worldSet.items;
        if (shizukuGranted) {
            try {
                // keeps the IOException handler below legal for the compiler
                if (false) {
                    throw (IOException) null;
                }
                // The count is taken before merging, so other_world_count covers only the worlds
                // listed earlier; for example, 3 listed plus 2 found logs world_count 2,
                // other_world_count 3 and total_world_count 5.
                int listedWorldCount = worlds.size();
                final androidx.datastore.preferences.protobuf.l_2 summary =
                        ShizukuWorlds.summarizeWorlds(activity, rootPaths);
                final ArrayList shizukuWorlds = (ArrayList) summary.e;
                worlds.addAll(shizukuWorlds);
                // A successful listing clears needsProgress, which becomes allowEmpty in the
                // posted task. After an IOException or without access, the caller's showProgress
                // value passes through instead.
                needsProgress = false;
                Bundle loadedBundle = new Bundle();
                loadedBundle.putLong("world_count", shizukuWorlds.size());
                loadedBundle.putLong("other_world_count", listedWorldCount);
                loadedBundle.putLong("total_world_count", worlds.size());
                loadedBundle.putLong("candidate_game_count", summary.b);
                loadedBundle.putLong("matched_game_count", summary.c);
                loadedBundle.putLong("root_count", summary.d);
                loadedBundle.putString("access_mode",
                        AppendHelper.accessModeName(ShizukuWorlds.readAccessMode(activity))
                                .toLowerCase(Locale.US));
                loadedBundle.putString("result", !shizukuWorlds.isEmpty() ? "found" : "empty");
                // One bundle is logged under two event names, plus shizuku_worlds_found when at
                // least one world was returned.
                activity.logEventWithBundle(loadedBundle,
                        "shizuku_world_list_success");
                activity.logEventWithBundle(loadedBundle, "shizuku_world_scan");
                if (!shizukuWorlds.isEmpty()) {
                    activity.logEventWithBundle(loadedBundle,
                            "shizuku_worlds_found");
                }
            } catch (IOException e) {
                // Errors that isIncompatibleWorldError accepts are logged as events but are not
                // passed to reportError.
                if (!WorldsManagerActivity.isIncompatibleWorldError(e)) {
                    activity.reportError(e);
                }
                activity.logEvent("shizuku_world_list_failed");
                Bundle errorBundle = new Bundle();
                errorBundle.putString("result", "error");
                errorBundle.putString("access_mode",
                        AppendHelper.accessModeName(ShizukuWorlds.readAccessMode(activity))
                                .toLowerCase(Locale.US));
                errorBundle.putString("error_type", e.getClass().getSimpleName());
                activity.logEventWithBundle(errorBundle, "shizuku_world_scan");
            }
        }
        // This line is reached after success, after an IOException, and when access was not
        // granted, so each of those cases posts a result for this request.
        activity.runOnUiThread(new ShowScanResultTask(this, requestId, worldSet, needsProgress));
    }
}
