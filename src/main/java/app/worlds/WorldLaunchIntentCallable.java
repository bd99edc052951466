/*
 * Builds the intent that opens one world in MainActivity, checking along the way that the world
 * can be found and read, and returns a LaunchResult holding either that intent or an error string
 * id. call() first copies the activity's intent extras and the selected version, then fills
 * storage extras along one of two paths: on API 30 and up, using document URIs when scoped storage
 * is accessible, or on older APIs, using plain file paths. A shared tail validates the folder on
 * disk, derives a lease key, takes a lock for it and stores the reservation id. Failures other
 * than a refused lock first log analytics and install-flow events.
 */
package app.worlds;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;

import com.talderex.buildingsformcpe.AppSingleton;
import com.talderex.buildingsformcpe.R;
import com.talderex.buildingsformcpe.WorldsListActivityWithEvents;
import com.talderex.isometricviewer.WorldsListActivity;
import com.talderex.isometricviewer.engine.MainActivity;
import com.talderex.isometricviewer.engine.NativeRuntime;
import com.talderex.isometricviewer.engine.WorldLocks;

import app.buildings.AnalyticsBundles;
import app.wrapper.TaggedHolder;

import java.io.File;
import java.util.concurrent.Callable;

public final class WorldLaunchIntentCallable implements Callable {
    public final WorldsListActivity activity;
    public final String worldName;
    public final int requestCode;
    public final int selectingMode;

    public WorldLaunchIntentCallable(WorldsListActivity activity, String worldName, int requestCode, int selectingMode) {
        this.activity = activity;
        this.worldName = worldName;
        this.requestCode = requestCode;
        this.selectingMode = selectingMode;
    }

    @Override
    public final Object call() {
        // pathToLaunch stays null unless a branch below resolves it; a null path sends the shared
        // tail to the path_null failure.
        String pathToLaunch = null;
        boolean needImportToMinecraft = false;
        // sourceLabel becomes the worldBackupSource extra. It starts as MINECRAFT and switches to
        // LOCAL for worlds read from tempWorldsDir or, on API 30 and up, for type 3 worlds.
        String sourceLabel = "MINECRAFT";
        WorldsListActivity activity = this.activity;

        // Shared intent preparation
        Intent GameActivityIntent = new Intent(activity, MainActivity.class);
        // The activity's own extras are copied first, so the selected version and the values put
        // below override any keys they share.
        GameActivityIntent.putExtras(activity.getIntent());
        // Baseline/app-copy descriptors from an earlier launch are not passed on.
        GameActivityIntent.removeExtra("editor_game_baseline");
        GameActivityIntent.removeExtra("editor_saved_app_copy");
        if (activity.selectedWorldVersion != null) {
            GameActivityIntent.putExtras(activity.selectedWorldVersion);
        }
        // Dimension is always 0 here, and selectingMode is passed through unchanged from the
        // constructor.
        GameActivityIntent.putExtra("worldDimension", 0);
        GameActivityIntent.putExtra("selectingMode", selectingMode);

        boolean fileExists = false;
        int worldType = -1;
        Uri documentUriTree = null;
        String worldFolderPath = null;

        // The API 30 branch reads the world's storage details from its WorldEntry. Both branches
        // fail early with the generic error and closeAfter true when no entry matches worldName.
        if (Build.VERSION.SDK_INT >= 30) {
            WorldEntry world = activity.findWorldByFolder(worldName);
            if (world == null) {
                Bundle event = AnalyticsBundles.buildWorldFlowBundle((WorldsListActivityWithEvents) activity, "error_run_world_is_null");
                AppSingleton.telemetry.logAnalyticsEvent(event, "error_run_world_is_null");
                event = activity.buildWorldFlowBundle(null, "world_open_failed", "world_missing_before_run");
                activity.logInstallFlowEvent(event, "install_flow_world_open_failed");
                AppSingleton.telemetry.recordException(new Exception("can't run libgdx, world is null"));
                return LaunchResult.failure(R.string.error, true);
            }
            // The entry's thumbnailUri serves as the document tree URI. When it is null, the
            // folder extras are left out and a scoped-storage launch fails below as incomplete.
            documentUriTree = world.thumbnailUri;
            worldType = world.formatVersion;
            if (documentUriTree != null) {
                GameActivityIntent.putExtra("minecraftWorldFolder", documentUriTree.toString());
                Uri permissionUri = activity.findPersistedTreeUri(activity.worldsPrimaryPath);
                if (permissionUri != null) {
                    GameActivityIntent.putExtra("worldsFolder", permissionUri.toString());
                }
            }
            boolean shizukuWorld = worldType == 3;
            // The flag is true for type 3, for type 1, or for any world in local app storage; for
            // example, a type 2 world outside app storage gives false.
            needImportToMinecraft = shizukuWorld || worldType == 1 || activity.selectedWorldUsesAppStorage;
            GameActivityIntent.putExtra("needImportToMinecraft", needImportToMinecraft);
            if (shizukuWorld) {
                GameActivityIntent.putExtra("shizukuWorldSyncEnabled", true);
                GameActivityIntent.putExtra("shizukuWorldDirectWrite", false);
                // Type 3 worlds also pass their label and folder name as the shizuku root and
                // folder, with sync enabled and direct write disabled.
                GameActivityIntent.putExtra("shizukuWorldsRoot", world.label);
                GameActivityIntent.putExtra("shizukuWorldFolderName", world.folderName);
            }
            GameActivityIntent.putExtra("currentPrimary", activity.worldsPrimaryPath);
            GameActivityIntent.putExtra("canAccessScopedStorage", activity.canAccessScopedStorage);
            worldFolderPath = activity.getWorldFolderPath(world);
            if (worldFolderPath != null) {
                GameActivityIntent.putExtra("worldDocumentId", worldFolderPath);
                // The db document id is the world document id plus "/db/"; for example,
                // "worlds/abc" gives "worlds/abc/db/".
                GameActivityIntent.putExtra("dbDocumentId", worldFolderPath + "/db/");
            }
            // Local worlds mode and type 1 both launch from a copy under tempWorldsDir.
            // Otherwise pathToLaunch is the bare folder name.
            if (activity.selectedWorldUsesAppStorage) {
                sourceLabel = "LOCAL";
                pathToLaunch = new File(activity.tempWorldsDir, worldName).getAbsolutePath();
            } else {
                pathToLaunch = worldName;
                if (worldType == 1) {
                    sourceLabel = "LOCAL";
                    pathToLaunch = new File(activity.tempWorldsDir, worldName).getAbsolutePath();
                }
            }
            if (activity.selectedWorldUsesAppStorage || worldType == 1) {
                sourceLabel = "LOCAL";
            }
            // Type 3 worlds report LOCAL even though their pathToLaunch is the bare folder name.
            if (shizukuWorld) {
                sourceLabel = "LOCAL";
            }
            // Without scoped storage access, metadata is read from files under pathToLaunch. With
            // it, the world's db folder must have at least one child before level.dat is read
            // through URIs.
            if (!activity.canAccessScopedStorage) {
                fileExists = activity.readWorldMetadataFromFile(GameActivityIntent, pathToLaunch);
            } else {
                Uri levelDatUri = null;
                Uri worldMetadataUri = null;
                boolean hasWorldDb = false;
                if (worldFolderPath != null && documentUriTree != null) {
                    // Listing the db children checks that the folder holds data. A null cursor, a
                    // refused query or a bad id all count as no db.
                    Uri dbTree = DocumentsContract.buildChildDocumentsUriUsingTree(
                            documentUriTree, worldFolderPath + "/db");
                    if (dbTree != null) {
                        try (Cursor dbCursor = activity.getContentResolver().query(
                                dbTree, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null)) {
                            hasWorldDb = dbCursor != null && dbCursor.getCount() > 0;
                        } catch (SecurityException | IllegalArgumentException dbReadError) {
                            hasWorldDb = false;
                        }
                    }
                }
                // All four must hold: a tree URI, a primary path, a document id and a non-empty
                // db. If any is missing, the launch fails with closeAfter true, and the event
                // records which of them were present.
                if (documentUriTree != null && activity.worldsPrimaryPath != null && worldFolderPath != null && hasWorldDb) {
                    try {
                        // SAF worlds have no java.io.File, so the metadata is read through document URIs.
                        levelDatUri = DocumentsContract.buildDocumentUriUsingTree(
                                documentUriTree, worldFolderPath + "/level.dat");
                        worldMetadataUri = DocumentsContract.buildDocumentUriUsingTree(
                                documentUriTree, worldFolderPath + "/isometricviewer_target_version.txt");

                        fileExists = activity.readWorldMetadataFromUris(
                                GameActivityIntent, levelDatUri, worldMetadataUri);
                    } catch (IllegalArgumentException ex) {
                        activity.logWorldEvent("error_detecting_world_flat", worldFolderPath);
                        AppSingleton.telemetry.recordException(
                                new Exception("Unable to build world metadata URI", ex));
                    }
                } else {
                    activity.logWorldEvent("error_run_world_saf_incomplete", String.valueOf(worldFolderPath));
                    Bundle event = activity.buildWorldFlowBundle(world, "world_open_failed", "saf_world_incomplete");
                    event.putString("saf_has_main_uri", String.valueOf(documentUriTree != null));
                    event.putString("saf_has_worlds_primary", String.valueOf(activity.worldsPrimaryPath != null));
                    event.putString("saf_has_db_doc_id", String.valueOf(worldFolderPath != null));
                    event.putString("saf_db_has_children", String.valueOf(hasWorldDb));
                    activity.logInstallFlowEvent(event, "install_flow_world_open_failed");
                    return LaunchResult.failure(R.string.error, true);
                }
            }
        } else {
            WorldEntry world = activity.findWorldByFolder(worldName);
            if (world == null) {
                Bundle event = AnalyticsBundles.buildWorldFlowBundle((WorldsListActivityWithEvents) activity, "error_run_world_is_null");
                AppSingleton.telemetry.logAnalyticsEvent(event, "error_run_world_is_null");
                event = activity.buildWorldFlowBundle(null, "world_open_failed", "world_missing_before_run");
                activity.logInstallFlowEvent(event, "install_flow_world_open_failed");
                AppSingleton.telemetry.recordException(new Exception("can't run libgdx, world is null"));
                return LaunchResult.failure(R.string.error, true);
            }
            // On older APIs, type 1 launches from tempWorldsDir and other types from
            // worldsFolderPath. A blank name or a null base folder leaves pathToLaunch null.
            boolean mustImport = world.formatVersion == 1;
            sourceLabel = mustImport ? "LOCAL" : "MINECRAFT";
            File primaryFolderPath = activity.tempWorldsDir;
            String gamePrimaryPath = activity.worldsFolderPath;
            if (worldName == null || worldName.trim().isEmpty()) {
                pathToLaunch = null;
            } else if (mustImport) {
                pathToLaunch = primaryFolderPath != null ? new File(primaryFolderPath, worldName).getAbsolutePath() : null;
            } else if (gamePrimaryPath != null) {
                pathToLaunch = new File(gamePrimaryPath, worldName).getAbsolutePath();
            } else {
                pathToLaunch = null;
            }

            // worldsFolder names whichever base folder the path was built from, and it may be
            // null.
            if (mustImport) {
                File worldsFolderAbsolute = activity.tempWorldsDir;
                GameActivityIntent.putExtra("worldsFolder", worldsFolderAbsolute == null ? null : worldsFolderAbsolute.getAbsolutePath());
            } else {
                GameActivityIntent.putExtra("worldsFolder", activity.worldsFolderPath);
            }
            // Metadata is read only for a resolved path; otherwise fileExists stays false, but the
            // null-path check below reports first.
            if (pathToLaunch != null) {
                fileExists = activity.readWorldMetadataFromFile(GameActivityIntent, pathToLaunch);
            }
        }

        // Shared launch path
        LaunchResult result;
        // Order matters: a null path is reported before missing metadata, and both close the
        // screen with the generic error.
        if (pathToLaunch == null) {
            Bundle event = AnalyticsBundles.buildWorldFlowBundle((WorldsListActivityWithEvents) activity, "error_run_world_path_is_null");
            AppSingleton.telemetry.logAnalyticsEvent(event, "error_run_world_path_is_null");
            event = activity.buildWorldFlowBundle(null, "world_open_failed", "path_null");
            activity.logInstallFlowEvent(event, "install_flow_world_open_failed");
            result = LaunchResult.failure(R.string.error, true);
        } else if (!fileExists) {
            Bundle event = activity.buildWorldFlowBundle(activity.findWorldByFolder(worldName), "world_open_failed", "world_generator_metadata_unavailable");
            activity.logInstallFlowEvent(event, "install_flow_world_open_failed");
            result = LaunchResult.failure(R.string.error, true);
        } else {
            // A folder whose name contains CREATED- gets its db folder created if absent. Only a
            // db that exists as a file, or that cannot be made, fails, with db_is_corrupted and
            // closeAfter false.
            if (!activity.canAccessScopedStorage && pathToLaunch.contains("CREATED-")) {
                File createdWorldFolder = new File(pathToLaunch);
                boolean isDbFolderPresent = true;
                if (createdWorldFolder.getName().contains("CREATED-")) {
                    File dbFolder = new File(createdWorldFolder, "db");
                    isDbFolderPresent = dbFolder.exists() ? dbFolder.isDirectory() : dbFolder.mkdirs();
                }
                if (!isDbFolderPresent) {
                    activity.logWorldEvent("error_run_created_world_db_invalid", pathToLaunch);
                    Bundle event = activity.buildWorldFlowBundle(activity.findWorldByFolder(worldName), "world_open_failed", "created_world_db_invalid");
                    WorldsListActivity.putWorldDiagnostics(event, pathToLaunch);
                    activity.logInstallFlowEvent(event, "install_flow_world_open_failed");
                    result = LaunchResult.failure(R.string.db_is_corrupted, false);
                    return result;
                }
            }
            if (!activity.canAccessScopedStorage) {
                File worldFolderToLaunch = new File(pathToLaunch);
                File levelFileToLaunch = new File(worldFolderToLaunch, "level.dat");
                File dbFolderToLaunch = new File(worldFolderToLaunch, "db");
                File[] dbFilesInsideToLaunch = dbFolderToLaunch.listFiles();
                boolean isMinecraftWorldCreated = worldFolderToLaunch.getName().contains("CREATED-");
                // A valid folder needs a non-empty level.dat and a db directory. The db must hold
                // files unless the folder name contains CREATED-, whose db may have just been
                // created empty above.
                boolean worldIsValid = worldFolderToLaunch.exists()
                        && worldFolderToLaunch.isDirectory()
                        && levelFileToLaunch.exists()
                        && levelFileToLaunch.length() > 0L
                        && dbFolderToLaunch.exists()
                        && dbFolderToLaunch.isDirectory()
                        && (isMinecraftWorldCreated || dbFilesInsideToLaunch != null && dbFilesInsideToLaunch.length > 0);
                if (!worldIsValid) {
                    activity.logWorldEvent("error_run_world_incomplete", pathToLaunch);
                    Bundle event = activity.buildWorldFlowBundle(activity.findWorldByFolder(worldName), "world_open_failed", "world_folder_incomplete");
                    WorldsListActivity.putWorldDiagnostics(event, pathToLaunch);
                    activity.logInstallFlowEvent(event, "install_flow_world_open_failed");
                    // An incomplete CREATED- world gets db_is_corrupted without closing; any other
                    // incomplete world gets the generic error and closes.
                    result = pathToLaunch.contains("CREATED-") ? LaunchResult.failure(R.string.db_is_corrupted, false) : LaunchResult.failure(R.string.error, true);
                    return result;
                }
            }
            // Any exception while adding extras, deriving the key or taking the lock goes through
            // handleCallableException.
            try {
                GameActivityIntent.putExtra("worldFolderName", worldName);
            } catch (Exception e) {
                result = handleCallableException(worldName, e);
                return result;
            }
            try {
                // Request code 224 adds two extras: the creative starter name when worldName
                // matches it, and a visit key built from the world entry.
                if (requestCode == 224) {
                    if (worldName.equals(activity.creativeStarterFolder)) {
                        GameActivityIntent.putExtra("creative_starter", worldName);
                    }
                    WorldEntry editorWorld = activity.findWorldByFolder(worldName);
                    if (editorWorld != null) {
                        GameActivityIntent.putExtra("editorWorldVisitKey",
                                NativeRuntime.sourceKey(editorWorld));
                    }
                }
                GameActivityIntent.putExtra("pathToMinecraftWorld", pathToLaunch);
                GameActivityIntent.putExtra("worldBackupSource", sourceLabel);
                // The lease key comes from the SAF location for scoped-storage worlds of type 2,
                // otherwise from the world folder on disk.
                WorldEntry operationWorld = activity.findWorldByFolder(worldName);
                String operationKey;
                if (Build.VERSION.SDK_INT >= 30
                        && activity.canAccessScopedStorage
                        && !activity.selectedWorldUsesAppStorage
                        && operationWorld != null
                        && operationWorld.formatVersion == 2) {
                    // The SAF key combines the persisted tree URI as a string (null when none is
                    // found), the primary path and the folder name.
                    operationKey = WorldLocks.worldKeyForSaf(
                            java.util.Objects.toString(activity.findPersistedTreeUri(activity.worldsPrimaryPath), null),
                            activity.worldsPrimaryPath,
                            worldName);
                } else {
                    operationKey = WorldLocks.worldKeyForFile(new File(pathToLaunch));
                }
                GameActivityIntent.putExtra("worldOperationLeaseKey", operationKey);
                // Only request code 8842 logs a world_open_start event, adding file diagnostics
                // when scoped storage is not used.
                if (requestCode == 8842) {
                    Bundle event = activity.buildWorldFlowBundle(activity.findWorldByFolder(worldName), "world_open_start", "start_activity");
                    if (!activity.canAccessScopedStorage) {
                        WorldsListActivity.putWorldDiagnostics(event, pathToLaunch);
                    }
                    activity.logInstallFlowEvent(event, "install_flow_world_open_start");
                }
                TaggedHolder reservation = WorldLocks.createLock(operationKey);
                // A null reservation fails the launch with please_wait_exiting_world and
                // closeAfter false, with no event logged.
                if (reservation == null) {
                    return LaunchResult.failure(R.string.please_wait_exiting_world, false);
                }
                // The reservation id goes into the intent, and success is reported with result
                // code 0 and closeAfter false.
                GameActivityIntent.putExtra("worldOpenReservationId", (String) reservation.sectionTitle);
                result = new LaunchResult(GameActivityIntent, 0, false);
            } catch (Exception e) {
                result = handleCallableException(worldName, e);
            }
        }
        return result;
    }

    /**
     * Logs the generic start failure, plus an install-flow event named after the exception's
     * class, records the exception and returns the generic error with closeAfter true.
     */
    private LaunchResult handleCallableException(String worldName, Exception ex) {
        Bundle event = AnalyticsBundles.buildWorldFlowBundle((WorldsListActivityWithEvents) activity, "error_run_world_start_activity");
        AppSingleton.telemetry.logAnalyticsEvent(event, "error_run_world_start_activity");
        event = activity.buildWorldFlowBundle(activity.findWorldByFolder(worldName), "world_open_failed", ex.getClass().getSimpleName());
        activity.logInstallFlowEvent(event, "install_flow_world_open_failed");
        AppSingleton.telemetry.recordException(ex);
        return LaunchResult.failure(R.string.error, true);
    }
}
