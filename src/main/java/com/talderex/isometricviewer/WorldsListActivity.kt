/*
 * Lists the game worlds a scan found and takes a clicked world to an editor or renderer activity
 * started for a result. The request is 8842, 224 or 1456, chosen from the intent's EditorMode. On
 * API 30 and up, non-local worlds first go through startWorldCopy. Each copy and launch is kept in
 * a companion map under a string key, and the key is saved with the activity state, so a recreated
 * activity joins the same holder instead of starting over. applyLevelDatMetadata turns a world's
 * level.dat into launch extras, and onActivityResult clears the pending work and handles each
 * result code.
 */
@file:Suppress("UNCHECKED_CAST")

package com.talderex.isometricviewer

import app.buildings.AnalyticsBundles
import app.buildings.DelegatingConsumer
import app.buildings.ItemClickListener
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import common.MenuCallback
import com.applovin.impl.sdk.a0_2
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.R
import com.talderex.buildingsformcpe.WorldsListActivityWithEvents
import com.talderex.isometricviewer.Utils.LevelDB.DB
import com.talderex.isometricviewer.engine.AdGateViewModel
import com.talderex.isometricviewer.engine.BuildingExporter
import com.talderex.isometricviewer.engine.EditorMode
import com.talderex.isometricviewer.engine.InitCoroutine
import com.talderex.isometricviewer.engine.MultiTaskCallable
import com.talderex.isometricviewer.engine.PlacementSettingsUi
import app.worlds.WorldEventListener
import com.talderex.isometricviewer.engine.WorldLocks
import com.talderex.isometricviewer.shizuku.WorldPaths
import com.ysocorp.ysonetwork.f_2
import app.dispatch7.TaskRunnable
import app.core4.DispatchTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.activity.addCallback
import app.tasks.BackgroundTask
import state.LevelCache
import app.archive.ToastHelper
import app.worlds.WorldsListTask
import app.worlds.DeferredWorldsTask
import app.worlds.CommonUtils
import app.worlds.ConcurrentMapHolder
import worlds.WorldFileFilter
import worlds.EventLogger
import app.worlds.ExportTask
import app.worlds.FragmentAttachCallback
import app.worlds.GameVersion
import app.worlds.GameVersions
import app.worlds.WorldTaskHolder
import app.worlds.LaunchResult
import app.worlds.MainThreadTask
import app.worlds.ProgressDialogFragment2
import app.worlds.SelectingModeDialogFragment
import app.worlds.SelectingModeHost
import app.worlds.TargetVersions
import app.worlds.ViewClickListener
import app.worlds.WorldDialogBuilder
import app.worlds.WorldEntry
import app.worlds.WorldLaunchIntentCallable
import app.worlds.WorldListAdapter
import app.worlds.WorldOptions
import app.worlds.WorldSettingsHost
import app.worlds.ImportTaskHolder
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.file.Files
import java.nio.file.attribute.BasicFileAttributes
import java.text.StringCharacterIterator
import java.util.Collections
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.ZipFile

abstract class WorldsListActivity : WorldsManagerActivity(), SelectingModeHost, WorldSettingsHost {

    /**
     * The companion's fields are static and shared by every instance of the activity for as long
     * as the process lives, so running copies, running launches and cached scoped-storage probes
     * outlive a recreated activity.
     */
    companion object {

        /**
         * Version thresholds that applyLevelDatMetadata compares with a world's save version to
         * pick its block limit, world top, chunk tag, cubiomes support and actor storage.
         */
        @JvmField
        val VERSION_1_2_13_8 = GameVersion("1.2.13.8")

        @JvmField
        val VERSION_1_16_100 = GameVersion("1.16.100")

        @JvmField
        val VERSION_1_2_14_2 = GameVersion("1.2.14.2")

        @JvmField
        val VERSION_1_9_0 = GameVersion("1.9.0")

        @JvmField
        val VERSION_1_16_0 = GameVersion("1.16.0")

        @JvmField
        val VERSION_1_19_0 = GameVersion("1.19.0")

        @JvmField
        val VERSION_1_19_80_20 = GameVersion("1.19.80.20")

        @JvmField
        val VERSION_1_20_10 = GameVersion("1.20.10")

        @JvmField
        val VERSION_1_20_20 = GameVersion("1.20.20")

        @JvmField
        val VERSION_1_20_30_20 = GameVersion("1.20.30.20")

        @JvmField
        val VERSION_1_20_30_22 = GameVersion("1.20.30.22")

        @JvmField
        val VERSION_1_21_0 = GameVersion("1.21.0")

        @JvmField
        val VERSION_1_21_10 = GameVersion("1.21.10")

        @JvmField
        val VERSION_1_21_20 = GameVersion("1.21.20")

        @JvmField
        val VERSION_1_21_30 = GameVersion("1.21.30")

        @JvmField
        val VERSION_1_21_110 = GameVersion("1.21.110")

        @JvmField
        val VERSION_1_26_10 = GameVersion("1.26.10")

        @JvmField
        val VERSION_1_26_30 = GameVersion("1.26.30")

        @JvmField
        val VERSION_1_26_50 = GameVersion("1.26.50")

        @JvmField
        val VERSION_0_17_0_1 = GameVersion("0.17.0.1")

        @JvmField
        val VERSION_1_16_220_52 = GameVersion("1.16.220.52")

        @JvmField
        val VERSION_1_18_0 = GameVersion("1.18.0")

        /**
         * Holds the same version string as VERSION_1_19_0, but applyLevelDatMetadata uses it as
         * the threshold for cubiomesSupported.
         */
        @JvmField
        val CUBIOMES_VERSION_1_19_0 = GameVersion("1.19.0")

        @JvmField
        val VERSION_1_18_20 = GameVersion("1.18.20")

        /**
         * Only the caller that moves this from false to true starts a copy-back; a second
         * copyBackToMinecraft call while it is true does nothing.
         */
        @JvmField
        val copyBackInProgress = AtomicBoolean(false)

        /**
         * Maps the world-copy keys built in startWorldCopy to WorldTaskHolder entries; putIfAbsent
         * makes a second startWorldCopy with the same key reuse the holder already there.
         */
        @JvmField
        val worldCopyOperations = ConcurrentMapHolder(0)

        /**
         * Maps the launch keys built in launchWorldForResult to ImportTaskHolder entries, so a
         * recreated activity with the same saved key finds the launch already under way.
         */
        @JvmField
        val worldLaunchOperations = ConcurrentMapHolder(4)

        /**
         * Added to every new copy key, so two copies started in the same elapsedRealtime
         * millisecond still get different keys.
         */
        @JvmField
        val copyIdCounter = AtomicLong(0L)

        /**
         * Added to every plain launch key for the same reason as copyIdCounter.
         */
        @JvmField
        val launchIdCounter = AtomicLong(0L)

        @JvmField
        val worldExportInProgress = AtomicBoolean(false)

        @JvmField
        val jaldeVoInProgress = AtomicBoolean(false)

        /**
         * Results of canWriteScopedFolder per folder path, or per world name when no path can be
         * built. A false result is cached too, also after an exception, so the write probe runs at
         * most once per key while the entry stays.
         */
        @JvmField
        val scopedStorageAccessCache = ConcurrentHashMap<String, Boolean>()

        /**
         * Writes string flags about a world folder into bundle for analytics, using only File
         * checks, without reading any file content. listFiles returns null when db is missing or
         * not a directory, and that is reported as no files and a count of 0.
         */
        @JvmStatic
        fun putWorldDiagnostics(bundle: Bundle, path: String) {
            val worldDir = File(path)
            val levelDat = File(worldDir, "level.dat")
            val db = File(worldDir, "db")
            val dbFiles = db.listFiles()
            val current = File(db, "CURRENT")
            // has_db_manifest reflects only the files WorldFileFilter(0) accepts.
            val manifestFiles = db.listFiles(WorldFileFilter(0))
            bundle.putString("path_is_absolute", worldDir.isAbsolute.toString())
            bundle.putString("world_dir_exists", worldDir.exists().toString())
            // A zero-length level.dat counts as missing, and so does a zero-length CURRENT below.
            bundle.putString("has_level_dat", (levelDat.exists() && levelDat.length() > 0).toString())
            bundle.putString("has_db_dir", (db.exists() && db.isDirectory).toString())
            bundle.putString("db_has_files", (!dbFiles.isNullOrEmpty()).toString())
            bundle.putString("db_file_count", (dbFiles?.size ?: 0).toString())
            bundle.putString("has_db_current", (current.exists() && current.length() > 0).toString())
            bundle.putString("has_db_manifest", (!manifestFiles.isNullOrEmpty()).toString())
        }

        /**
         * Deletes .mcworld files in dir, not in its subfolders, that were last modified more than
         * a day ago. A missing or empty dir returns at once, and a failed delete is ignored.
         */
        @JvmStatic
        fun deleteOldMcworldFiles(dir: File) {
            val files = dir.listFiles()
            if (files == null || files.isEmpty()) return

            // 24 * 60 * 60 * 1000L = 86,400,000 ms, so the cutoff is exactly one day before now.
            val cutoffTime = System.currentTimeMillis() - 24 * 60 * 60 * 1000L

            for (file in files) {
                if (file.absolutePath.endsWith(".mcworld")) {
                    // File.lastModified returns 0 for a file it cannot stat, so such a file falls
                    // below the cutoff and is deleted.
                    if (file.lastModified() < cutoffTime) {
                        file.delete()
                    }
                }
            }
        }

        /**
         * Classifies a world for analytics from markers in its folder name, checked in the order
         * CREATED-, IMPORTED-, COPY-, so the first match wins. Example: 'COPY-CREATED-x' gives
         * 'created'. Only a name with no marker falls through to the source check, which gives
         * local or external.
         */
        @JvmStatic
        fun worldKindOf(world: WorldEntry?): String {
            if (world == null) {
                return "null"
            }
            // A null folder name gives 'folder_null' before any marker is checked.
            val folderName = world.name ?: return "folder_null"
            if (folderName.contains("CREATED-")) {
                return "created"
            }
            if (folderName.contains("IMPORTED-")) {
                return "imported"
            }
            if (folderName.contains("COPY-")) {
                return "copied"
            }
            if (world.source == WorldEntry.Source.LOCAL) {
                return "local"
            }
            return "external"
        }

        /**
         * Takes the target path from the result intent's pathToMinecraftWorld extra. Without it,
         * an exception is recorded and nothing else happens. Otherwise, the first caller to claim
         * copyBackInProgress posts MainThreadTask kind 3 to the UI thread and runs a TaskRunnable
         * in the background with the path and logger.
         */
        @JvmStatic
        fun copyBackToMinecraft(activity: AppCompatActivity, intent: Intent, logger: EventLogger) {
            val pathToMinecraftWorld = intent.getStringExtra("pathToMinecraftWorld")
            if (pathToMinecraftWorld == null) {
                logger.recordException(Exception("can't copy back to Mine, pathToMinecraftWorld is null in result"))
                return
            }

            // compareAndSet makes the check and the claim one atomic step, so two results arriving
            // together cannot both start a copy-back.
            if (copyBackInProgress.compareAndSet(false, true)) {
                activity.runOnUiThread(MainThreadTask(activity, 3))
                ToastHelper.runInBackground(TaskRunnable(activity, pathToMinecraftWorld, logger, 18))
            }
        }

        /**
         * Passes a finished world archive to other apps. It wraps the file in a FileProvider
         * content URI, builds an ACTION_VIEW intent with read permission, grants that permission
         * to each package findMinecraftPackages returns, and posts ExportTask to the UI thread.
         * Any exception, the empty-archive check included, is recorded; then MainThreadTask kind 2
         * is posted, and handoff, when given, gets DispatchTask kind 1 on the UI thread.
         */
        @JvmStatic
        fun exportWorldArchive(
            activity: AppCompatActivity,
            path: String,
            archive: File,
            logger: EventLogger,
            handoff: DelegatingConsumer?,
            source: String?
        ) {
            try {
                // A missing archive and a zero-byte one both fail here, before any URI is made or
                // permission granted.
                if (!archive.exists() || archive.length() <= 0L) {
                    throw IOException("Exported world archive is empty")
                }
                val packages = WorldsManagerActivity.findMinecraftPackages(activity, false, logger) as ArrayList<String>
                // hasMinecraft reflects whether any found package name matches this check;
                // ExportTask receives it along with the whole list.
                val hasMinecraft = packages.any { it.contains("com.mojang") }
                // The authority must match a FileProvider declared for the app. Otherwise
                // getUriForFile throws IllegalArgumentException, which lands in the catch below.
                val authority = "${activity.applicationContext.packageName}.provider"
                val uri = FileProvider.getUriForFile(activity, authority, archive)
                val exportIntent = Intent(Intent.ACTION_VIEW)
                exportIntent.setDataAndType(uri, "application/octet-stream")
                // The flag and ClipData give read access to whichever app handles the intent;
                // grantUriPermission below also grants it to each listed package by name.
                exportIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                exportIntent.clipData = ClipData.newRawUri("Minecraft world", uri)
                packages.forEach { packageName ->
                    activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                activity.runOnUiThread(ExportTask(activity, packages, logger, path, archive, handoff, source, exportIntent, hasMinecraft))
            } catch (e: Exception) {
                logger.recordException(e)
                activity.runOnUiThread(MainThreadTask(activity, 2))
                handoff?.let { activity.runOnUiThread(DispatchTask(it, 1)) }
            }
        }

        /**
         * Logs one world_export_handoff event. The source comes from worldSourceLabel on the path,
         * and explicit_target is always the string 'false'. archive_bytes is 0 when the archive no
         * longer exists, since File.length returns 0 then.
         */
        @JvmStatic
        fun reportWorldExportHandoff(
            logger: EventLogger,
            sourcePath: String,
            archive: File,
            result: String,
            targetCount: Int,
            minecraftDetected: Boolean
        ) {
            val bundle = Bundle()
            bundle.putString("result", result)
            bundle.putString("source", worldSourceLabel(sourcePath))
            bundle.putLong("archive_bytes", archive.length())
            bundle.putLong("target_count", targetCount.toLong())
            bundle.putString("minecraft_detected", minecraftDetected.toString())
            bundle.putString("explicit_target", false.toString())
            logger.logEvent(bundle, "world_export_handoff")
        }

        /**
         * Throws IOException unless the zip holds a file entry named exactly level.dat and at
         * least one file under db/. Names are compared after backslashes become slashes and
         * leading './' pieces are stripped. Example: '.\\level.dat' becomes 'level.dat' and
         * counts, while 'world/level.dat' does not. Directory entries are skipped, so an empty db/
         * folder is not enough. A file that is not a zip makes ZipFile throw a ZipException, which
         * is also an IOException.
         */
        @JvmStatic
        fun validateWorldArchive(archive: File) {
            var hasLevel = false
            var hasDatabase = false
            ZipFile(archive).use { zip ->
                val entries = zip.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    if (entry.isDirectory) continue
                    val name = entry.name.replace('\\', '/').let { normalized ->
                        var value = normalized
                        while (value.startsWith("./")) value = value.substring(2)
                        value
                    }
                    if ("level.dat" == name) hasLevel = true
                    // The length check needs at least one character after 'db/', so an entry named
                    // just 'db/' does not count.
                    if (name.startsWith("db/") && name.length > 3) hasDatabase = true
                }
            }
            if (!hasLevel || !hasDatabase) {
                throw IOException("Exported world archive is incomplete: level.dat=$hasLevel, database=$hasDatabase")
            }
        }

        /**
         * Labels a world by the first marker found in its path, in the order CREATED-, COPY-,
         * IMPORTED-. For example, 'COPY-IMPORTED-x' gives 'Imported'. A path with no marker gives
         * 'Manually'.
         */
        @JvmStatic
        fun worldSourceLabel(path: String): String = when {
            path.contains("CREATED-") -> "Created"
            path.contains("COPY-") -> "Imported"
            path.contains("IMPORTED-") -> "Exported"
            else -> "Manually"
        }

        /**
         * Reports the creative-starter outcome. While the activity is still alive, it also rescans
         * with showWorldsFindingAfterAutoCreatedWorld set, so refreshWorldList opens the
         * worlds-finding dialog once the new list is shown.
         */
        @JvmStatic
        fun finishDiscardedWorld(activity: WorldsListActivity, discarded: Boolean) {
            // The event is sent before the liveness check, so it is logged even when the activity
            // is already finishing.
            activity.sendCreativeStarterEvent(if (discarded) "discarded" else "discard_not_completed")
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.showWorldsFindingAfterAutoCreatedWorld = true
                activity.startWorldScan()
            }
        }
    }

    /**
     * Set to tempWorldsDir when a local or newly created world is chosen, and reset to null by
     * startWorldScan. onSaveInstanceState saves only whether it is non-null, and restore turns
     * true back into tempWorldsDir.
     */
    @JvmField var selectedFolder: File? = null

    /**
     * Becomes true when the renderer returns RESULT_OK or -9812 for a placing request;
     * exitWorldList then skips writing its own cancel result.
     */
    var placingDone = false

    @JvmField var worldListAdapter: WorldListAdapter? = null

    /**
     * Folder name (WorldEntry.name) of the clicked world; launchWorld and onSelectingModeChosen
     * launch with it.
     */
    var worldFolderName: String? = null

    /**
     * The clicked world. It is saved field by field and rebuilt in onRestoreInstanceState, since
     * the entry itself is not put into the Bundle.
     */
    var selectedWorld: WorldEntry? = null

    /**
     * Set before the first creative-starter attempt and kept across recreation, so
     * refreshWorldList tries it once per flow.
     */
    var creativeStarterAttempted = false

    /**
     * Folder of the world just created by the creative starter; onActivityResult for request 224
     * reads it once and clears it.
     */
    @JvmField var creativeStarterFolder: String? = null

    @JvmField var savedVersionChoice: String? = null

    @JvmField var savedVersionChoiceToken: String? = null

    @JvmField var selectedWorldVersion: Bundle? = null

    /**
     * Set false while a world is being opened and set back to true on the failure paths and
     * results below. Restore defaults it to !worldCopyPending when the key is absent.
     */
    @JvmField var canClickOnWorld: Boolean = true

    /** The worlds dialog's refresh asks for a new list (DialogClickListener kind 1). */
    @JvmField var forceRefresh: Boolean = false

    /**
     * True when the clicked world has LOCAL source; saved and restored with the rest of the
     * selection.
     */
    @JvmField var selectedWorldUsesAppStorage: Boolean = false

    /**
     * Forced false for local and newly created worlds, and reported as can_access_scoped_storage
     * in buildWorldFlowBundle.
     */
    @JvmField var canAccessScopedStorage: Boolean = false

    /**
     * Lets refreshWorldList auto-create at most one empty world for an install flow; it is saved,
     * so a recreated activity does not create a second one.
     */
    var autoCreatedWorldForInstallFlow = false

    /**
     * When true, the next refreshWorldList that binds the world list also opens the worlds-finding
     * dialog and then clears the flag.
     */
    var showWorldsFindingAfterAutoCreatedWorld = false

    /**
     * Start time on the monotonic clock; world_list_rendered reports duration_ms from it. A
     * recreated activity gets a fresh value, since field initialisers run per instance.
     */
    val openedAtMillis: Long = SystemClock.elapsedRealtime()

    /**
     * Together with lastInstallFlowExitStage, these are the values exitWorldList reports when the
     * user leaves before any renderer ran; a cancelled renderer result overwrites them.
     */
    var lastInstallFlowExitReason: String? = "world_list_back"

    var lastInstallFlowExitStage: String? = "world_list"

    var lastRendererPresented: Boolean = false

    /**
     * True from startWorldCopy until a launch takes over, the copy is cancelled or a result
     * arrives. onPostResume restarts the copy while it is set.
     */
    var worldCopyPending = false

    /**
     * Set by restore when the saved state had a folder; onPostResume consumes it once and
     * reselects tempWorldsDir.
     */
    var appStorageSelected: Boolean = false

    /**
     * Key of this activity's copy in worldCopyOperations. It is saved so a recreated activity
     * rejoins the same copy, and launchWorldForResult builds the follow-up launch key from it.
     */
    var pendingWorldCopyOperationKey: String? = null

    val worldCopyRunning = AtomicBoolean(false)

    /**
     * True once a launch key and request have been recorded; while it is set, later
     * launchWorldForResult calls keep those values instead of replacing them.
     */
    var worldLaunchPending = false

    /**
     * True once the target activity was started, or another caller already opened it;
     * launchWorldForResult ignores every call while it is set.
     */
    var worldLaunchStarted = false

    /**
     * These four fields hold the pending launch's key, folder, request code and selecting mode.
     * resumeWorldLaunch needs the key, the folder and a non-zero request, and all four are saved
     * across recreation.
     */
    var pendingWorldLaunchOperationKey: String? = null

    var pendingWorldLaunchFolderName: String? = null

    var pendingWorldLaunchRequest = 0

    var pendingWorldLaunchSelectingMode = 0

    /**
     * Reads <worldPath>/level.dat as NBT together with the target version stored in the folder,
     * and hands both to applyLevelDatMetadata, which writes the extras into intent. A path
     * containing CREATED- marks a created world. A missing file, a bad cast or an
     * IllegalArgumentException (such as a level.dat without a numeric Generator) logs two world
     * events, records the error and returns false. Because extras are written only at the end of
     * applyLevelDatMetadata, a Generator failure leaves intent without them.
     */
    fun readWorldMetadataFromFile(intent: Intent, worldPath: String): Boolean {
        val worldDir = File(worldPath)
        try {
            FileInputStream(File(worldDir, "level.dat").absolutePath).use { stream ->
                applyLevelDatMetadata(
                    intent,
                    CommonUtils.readNbt(stream),
                    TargetVersions.readTargetVersion(worldDir),
                    worldPath.contains("CREATED-")
                )
            }
            return true
        } catch (e: Exception) {
            // Only these three kinds count as unreadable metadata; any other exception is rethrown
            // unchanged.
            if (e !is IOException && e !is ClassCastException && e !is IllegalArgumentException) throw e
            logWorldEvent("world_level_dat_missing", worldPath)
            logWorldEvent("error_detecting_world_flat", worldPath)
            val error = Exception("Unable to read world generator metadata", e)
            AppSingleton.analytics.recordException(error)
            return false
        }
    }

    /**
     * Clears the chosen folder before the base class scans again, so a save made after the scan
     * records no folder choice.
     */
    final override fun startWorldScan() {
        selectedFolder = null
        super.startWorldScan()
    }

    /** The list's "Find worlds": the ways to get more worlds in, as with no world found. */
    fun searchForWorlds() = showWorldsFindingDialog()

    /**
     * Hook that refreshWorldList calls right after onWorldsFound, but not when the list is rebuilt
     * after a restore; the default does nothing.
     */
    open fun onPrepareWorldList() = Unit

    /** A world event with what its folder holds. */
    abstract fun logWorldEvent(event: String, path: String?)

    /** A world-flow event (the export hand-off) carrying the values of result. */
    fun handleExportResult(result: Bundle, event: String) {
        val bundle = AnalyticsBundles.buildWorldFlowBundle(this, event)
        // putAll runs last, so keys in result replace same-named keys of the flow bundle.
        bundle.putAll(result)
        AppSingleton.analytics.logEvent(bundle, event)
    }

    /** The scan found no world. */
    abstract fun showWorldSelection()

    /** The scan found worlds. */
    abstract fun onWorldsFound()

    /**
     * Starts or rejoins the launch recorded in the pending fields. With a key, a folder and a
     * non-zero request, it shows the loading dialog and registers a WorldLaunchIntentCallable
     * under the key in worldLaunchOperations, keeping any holder already there. It runs the
     * holder's task only if this call flips its running flag, and in that branch always queues
     * a0_2 with the holder and key. Missing data clears the pending launch, re-enables clicks,
     * hides the dialog and logs error_world_launch_request_incomplete.
     */
    fun resumeWorldLaunch() {
        val operationKey = pendingWorldLaunchOperationKey
        val folderName = pendingWorldLaunchFolderName
        val request = pendingWorldLaunchRequest
        val selectingMode = pendingWorldLaunchSelectingMode
        if (operationKey != null && folderName != null && request != 0) {
            showLoadingDialog()
            val launcher = WorldLaunchIntentCallable(this, folderName, request, selectingMode)
            if (operationKey.trim().isNotEmpty()) {
                val launches = worldLaunchOperations.entries as ConcurrentHashMap<String, ImportTaskHolder>
                var holder = ImportTaskHolder(launcher)
                // putIfAbsent keeps the first holder for a key, so an activity recreated
                // mid-launch shares the task the previous instance started instead of starting a
                // second one.
                val existing = launches.putIfAbsent(operationKey, holder)
                if (existing != null) {
                    holder = existing
                }
                // running flips only once per holder, so the task runs once however often this
                // point is reached, while the follow-up below is queued every time.
                if (holder.running.compareAndSet(false, true)) {
                    logWorldLoadEvent("started", null)
                    ToastHelper.runInBackground(holder.task)
                }
                ToastHelper.runInBackground(a0_2(request, 5, this, holder, operationKey))
                return
            }
            // A blank key throws instead of being registered; keys built by launchWorldForResult
            // start with 'world-launch' and so are never blank.
            throw IllegalArgumentException("World launch key is empty")
        }
        resetPendingWorldLaunch()
        canClickOnWorld = true
        dismissLoadingDialog()
        // The casts to WorldsListActivityWithEvents used throughout need the concrete activity to
        // be that subclass; any other subclass gets a ClassCastException on these analytics paths.
        val bundle = AnalyticsBundles.buildWorldFlowBundle(this as WorldsListActivityWithEvents, "error_world_launch_request_incomplete")
        AppSingleton.analytics.logEvent(bundle, "error_world_launch_request_incomplete")
    }

    /**
     * Probes whether the world's tree URI allows writing inside its db folder. It opens a
     * TestScopedFolder under db/, opens test.logg in it for writing and renames it to
     * renamed.logg. It then closes and deletes the file, and then the folder. True is returned and
     * cached only when every step succeeds, meaning a descriptor of 0 or more and a status of 0.
     * Any other outcome leaves the answer false.
     */
    fun canWriteScopedFolder(world: WorldEntry?): Boolean {
        var cacheKey = getWorldFolderPath(world)
        // The cache key falls back to the world's folder name when no path can be built. With
        // neither, nothing is cached and the probe runs on every call.
        if (cacheKey == null || cacheKey.trim().isEmpty()) {
            cacheKey = world?.name
        }
        // A cached answer, true or false, is returned without probing again.
        if (cacheKey != null && scopedStorageAccessCache.containsKey(cacheKey)) {
            return scopedStorageAccessCache[cacheKey] == true
        }

        try {
            // A null world makes world!! throw; the catch records it, finds no key to cache and
            // the method returns false.
            val treeUri = world!!.thumbnailUri
            val docId = getWorldFolderPath(world)
            if (treeUri != null && docId != null) {
                val dbPath = "$docId/db/"
                val loadedDocs = HashMap<Int, ParcelFileDescriptor>()

                val testFolderName = "TestScopedFolder"
                val testFolderDB_File_FD = DB.openDescriptorForFile(testFolderName, "r", true, treeUri, dbPath, contentResolver, loadedDocs)
                // A negative descriptor means the test folder was not opened; control drops
                // straight to caching false.
                if (testFolderDB_File_FD >= 0) {
                    val testFileName1 = "test.logg"
                    val testFileName2 = "renamed.logg"

                    val testFolderDB_Path = "$dbPath$testFolderName/"
                    val testFileDB_File_FD1 = DB.openDescriptorForFile(testFileName1, "w", false, treeUri, testFolderDB_Path, contentResolver, loadedDocs)
                    // && short-circuits, so renameFileScoped is not called when the test file did
                    // not open.
                    if (testFileDB_File_FD1 >= 0 &&
                        DB.renameFileScoped(testFileName1, testFileName2, treeUri, testFolderDB_Path, contentResolver) == 0
                    ) {
                        val closeFileStatus = DB.closeDescriptor(testFileDB_File_FD1, loadedDocs)
                        val deleteFileStatus = DB.deleteFileScoped(testFileName2, treeUri, testFolderDB_Path, contentResolver)
                        // If closing or deleting the renamed file fails, the test folder is still
                        // closed and deleted, but the result falls through to cached false.
                        if (closeFileStatus != 0 || deleteFileStatus != 0) {
                            DB.closeDescriptor(testFolderDB_File_FD, loadedDocs)
                            DB.deleteFileScoped(testFolderName, treeUri, dbPath, contentResolver)
                        } else {
                            val closeFolderStatus = DB.closeDescriptor(testFolderDB_File_FD, loadedDocs)
                            val deleteFolderStatus = DB.deleteFileScoped(testFolderName, treeUri, dbPath, contentResolver)
                            if (closeFolderStatus == 0 && deleteFolderStatus == 0) {
                                if (cacheKey != null) {
                                    scopedStorageAccessCache[cacheKey] = true
                                }
                                return true
                            }
                        }
                    } else {
                        // Open or rename failed: clean up the file under its first name if it was
                        // opened, then the folder, and cache false below.
                        if (testFileDB_File_FD1 >= 0) {
                            DB.closeDescriptor(testFileDB_File_FD1, loadedDocs)
                            DB.deleteFileScoped(testFileName1, treeUri, testFolderDB_Path, contentResolver)
                        }
                        DB.closeDescriptor(testFolderDB_File_FD, loadedDocs)
                        DB.deleteFileScoped(testFolderName, treeUri, dbPath, contentResolver)
                    }
                }
                // Reached after any failure in the probe. When cacheKey is null, nothing is cached
                // and the final return false is used.
                if (cacheKey != null) {
                    scopedStorageAccessCache[cacheKey] = false
                    return false
                }
            } else if (cacheKey != null) {
                scopedStorageAccessCache[cacheKey] = false
                return false
            }
        } catch (e: Exception) {
            AppSingleton.analytics.recordException(e)
            if (cacheKey != null) {
                scopedStorageAccessCache[cacheKey] = false
            }
        }
        return false
    }

    /**
     * Entry point for a chosen world. It logs the choice for the mode and refuses while LevelCache
     * reports an open database. It then resets per-world state: dimension preference, pending copy
     * and version choice. LOCAL worlds launch straight from tempWorldsDir, other worlds on API 30+
     * go through startWorldCopy, and older APIs launch in place. A blank folder name logs errors
     * and shows a toast. Each refusal sets canClickOnWorld back to true so the list responds
     * again.
     */
    fun onWorldClicked(world: WorldEntry, reason: String) {
        val isLocalWorld = world.source == WorldEntry.Source.LOCAL
        val launchMode = getLaunchMode()

        val worldFolderName = world.name
        if (worldFolderName != null && worldFolderName.trim().isNotEmpty()) {
            // PLACING logs install_flow_world_selected with world details, while both selecting
            // modes log clickOnWorldSelect; world editing logs nothing here.
            if (launchMode == EditorMode.PLACING) {
                logInstallFlowEvent(
                    buildWorldFlowBundle(
                        world,
                        "world_selected",
                        reason
                    ), "install_flow_world_selected"
                )
            } else if (launchMode == EditorMode.SELECTING || launchMode == EditorMode.SELECTING_3D) {
                val bundle = AnalyticsBundles.buildWorldFlowBundle(this as WorldsListActivityWithEvents, "clickOnWorldSelect")
                AppSingleton.analytics.logEvent(bundle, "clickOnWorldSelect")
            }

            val levelCache = LevelCache.getInstance()
            // dbOpened is read while holding the LevelCache lock, so the check sees a value that
            // another thread wrote under the same lock.
            val anyDbOpened = synchronized(levelCache) { levelCache.dbOpened }
            if (anyDbOpened) {
                if (launchMode == EditorMode.PLACING) {
                    logInstallFlowEvent(
                        buildWorldFlowBundle(
                            world,
                            "world_open_blocked",
                            "prev_db_open"
                        ), "install_flow_world_blocked_prev_db_open"
                    )
                }
                ToastHelper.showToast(
                    this,
                    getString(R.string.please_wait_exiting_world)
                )
                canClickOnWorld = true
                return
            }

            // commit() writes before returning, unlike apply(), so dimension 0 is stored before
            // the launch or copy below begins.
            getSharedPreferences("placement_settings", MODE_PRIVATE).edit().putInt("world_dimension_v1", 0).commit()
            // false removes the previous key from worldCopyOperations without cancelling its task,
            // so this activity stops tracking it and a fresh key is built for the new world.
            cancelPendingWorldCopy(false)
            savedVersionChoice = null
            savedVersionChoiceToken = null
            selectedWorldVersion = null
            this.worldFolderName = world.name
            selectedWorld = world
            selectedWorldUsesAppStorage = isLocalWorld

            // Local worlds are opened from tempWorldsDir with no copy and no scoped-storage
            // access.
            if (isLocalWorld) {
                selectedFolder = tempWorldsDir
                canAccessScopedStorage = false
                launchWorld(launchMode)
                return
            }
            if (Build.VERSION.SDK_INT >= 30) {
                worldCopyRunning.set(false)
                startWorldCopy(world)
                return
            }
            // Below API 30 the world is launched in place, with no copy, and logged as
            // legacyStorageWorld.
            val bundle = AnalyticsBundles.buildWorldFlowBundle(this as WorldsListActivityWithEvents, "legacyStorageWorld")
            AppSingleton.analytics.logEvent(bundle, "legacyStorageWorld")
            launchWorld(launchMode)
            return
        }

        val bundle = AnalyticsBundles.buildWorldFlowBundle(this as WorldsListActivityWithEvents, "error_click_world_folder_name_empty")
        AppSingleton.analytics.logEvent(bundle, "error_click_world_folder_name_empty")
        if (launchMode == EditorMode.PLACING) {
            logInstallFlowEvent(
                buildWorldFlowBundle(
                    world,
                    "world_open_failed",
                    "folder_name_empty"
                ), "install_flow_world_open_failed"
            )
        }
        ToastHelper.showToast(
            this,
            getString(R.string.error)
        )
        canClickOnWorld = true
    }

    /**
     * Shows the loading dialog, makes or reuses this activity's copy key, and registers a
     * MultiTaskCallable for the world under it in worldCopyOperations. The holder's task runs only
     * for the call that flips its running flag, while f_2 with the holder, world and MenuCallback
     * kind 19 is queued on every call. onPostResume calls this again while worldCopyPending is
     * set, which is why the key is kept rather than rebuilt.
     */
    fun startWorldCopy(world: WorldEntry?) {
        val callback = MenuCallback(19, this, world)
        val dialogTag = "loadingDialog"
        var loadingDialog: Fragment? = supportFragmentManager.findFragmentByTag(dialogTag) as ProgressDialogFragment2?
        if (loadingDialog == null) {
            loadingDialog = ProgressDialogFragment2()
        }

        // The dialog is added only when not already added and while state is not saved, since
        // committing a transaction after onSaveInstanceState throws IllegalStateException.
        if (!loadingDialog.isAdded && !supportFragmentManager.isStateSaved) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(loadingDialog, dialogTag)
            transaction.commit()
        }

        worldCopyPending = true
        var operationKey = pendingWorldCopyOperationKey
        // A new key is built only when none is kept, so a restored key makes this call rejoin the
        // copy the previous instance began.
        if (operationKey == null) {
            var documentPath = getWorldFolderPath(world)
            if (documentPath == null || documentPath.trim().isEmpty()) {
                documentPath = world?.name
            }
            var folderName = ""
            val treeUri: String = world?.thumbnailUri?.toString() ?: ""
            world?.name?.let { folderName = it }
            val flowIdExtra = intent.getStringExtra("installFlowId")
            val flowId = if (flowIdExtra != null && flowIdExtra.trim().isNotEmpty()) flowIdExtra.trim() else "no-flow"
            // The key has the form
            // 'world-copy-<elapsedRealtime>-<counter>|<flowId>|<documentPath>|<treeUri>|<folderName>'.
            // Example: elapsed 5000, counter 3, no installFlowId, path 'W/abc', no URI and folder
            // 'abc' give 'world-copy-5000-3|no-flow|W/abc||abc'. A null documentPath is written as
            // 'null'.
            operationKey = buildString {
                append("world-copy-")
                append(SystemClock.elapsedRealtime())
                append("-")
                append(copyIdCounter.incrementAndGet())
                append("|")
                append(flowId)
                append("|")
                append(documentPath)
                append("|")
                append(treeUri)
                append("|")
                append(folderName)
            }
            pendingWorldCopyOperationKey = operationKey
        }
        // A new MultiTaskCallable is built on every call, but it is used only when no holder
        // exists yet for the key.
        val worldCopy = MultiTaskCallable(4, this, world)
        if (operationKey.trim().isNotEmpty()) {
            var holder = WorldTaskHolder(worldCopy)
            val existing = worldCopyOperations.entries.putIfAbsent(operationKey, holder) as WorldTaskHolder?
            if (existing != null) {
                holder = existing
            }
            if (holder.running.compareAndSet(false, true)) {
                logWorldLoadEvent("started", null)
                ToastHelper.runInBackground(holder.task)
            }
            ToastHelper.runInBackground(f_2(this, holder, world, callback, 14))
            return
        }
        throw IllegalArgumentException("World copy key is empty")
    }

    /**
     * Adds world details to buildAnalyticsBundle(event, reason), all as strings. A null world
     * gives kind 'null', source 'unknown' and 'false' for the three has_ flags.
     * can_access_scoped_storage comes from the activity field, not from the world.
     */
    fun buildWorldFlowBundle(
        world: WorldEntry?,
        event: String,
        reason: String
    ): Bundle {
        val bundle = buildAnalyticsBundle(event, reason)
        bundle.putString(
            "world_kind",
            worldKindOf(world)
        )
        val source = world?.source
        bundle.putString(
            "world_source",
            if (source != null) source.name.lowercase(Locale.getDefault()) else "unknown"
        )
        val folderName = world?.name
        bundle.putString(
            "has_world_folder_name",
            (folderName != null && folderName.trim().isNotEmpty()).toString()
        )
        bundle.putString(
            "has_world_uri",
            (world?.thumbnailUri != null).toString()
        )
        bundle.putString(
            "has_document_id",
            (getWorldFolderPath(world) != null).toString()
        )
        bundle.putString(
            "can_access_scoped_storage",
            canAccessScopedStorage.toString()
        )
        return bundle
    }

    /**
     * Only a selected SHIZUKU world yields a target: its label is resolved through
     * WorldPaths.resolveRootIdentifier. An IOException there gives null, as every other case does.
     */
    final override fun getInitialWorldsTarget(): String? {
        val world = selectedWorld
        if (world != null && world.source == WorldEntry.Source.SHIZUKU) {
            val shizukuRoot = world.label
            return try {
                WorldPaths.resolveRootIdentifier(shizukuRoot)
            } catch (e: IOException) {
                null
            }
        }
        return null
    }

    /**
     * Runs when a launch task has a result. It acts only if operationKey is still this activity's
     * pending launch and the activity can still commit fragments. In WORLD_EDITING mode, a first
     * arrival goes through PlacementSettingsUi.runAfterAd with an 'open:<key>' gate and a
     * DeferredWorldsTask, then returns. Otherwise the holder's opened flag lets the open happen
     * once. On a failure path, the entry is removed from worldLaunchOperations and the pending
     * fields are reset.
     */
    fun openWorldIfReady(operationKey: String, worldTaskHolder: ImportTaskHolder, request: Int, result: LaunchResult) {
        val canOpenWorld = worldTaskHolder.opened
        // A result for an older key, or one arriving after finish or after onSaveInstanceState, is
        // dropped, since starting an activity and showing dialogs need a live activity whose state
        // is not yet saved.
        if (operationKey == pendingWorldLaunchOperationKey && !isFinishing && !isDestroyed && !supportFragmentManager.isStateSaved) {
            val intent = result.intent
            if (intent != null && getLaunchMode() == EditorMode.WORLD_EDITING) {
                val worldGateKey = "open:$operationKey"
                val adGates = ViewModelProvider(
                    viewModelStore,
                    defaultViewModelProviderFactory,
                    defaultViewModelCreationExtras
                )[AdGateViewModel::class.java]
                // A key already in passedGates skips the ad step. The ViewModel lives in
                // viewModelStore, so that set survives configuration changes.
                if (!adGates.passedGates.contains(worldGateKey)) {
                    val bundle = Bundle()
                    bundle.putString("ad_stage", "before_editor_world")
                    // The session id is made once and stored on the same intent object that is
                    // started later, so the ad bundle and the editor launch carry the same id.
                    if (!intent.hasExtra("world_editor_session_id")) {
                        intent.putExtra("world_editor_session_id", UUID.randomUUID().toString())
                    }
                    bundle.putString("editor_session", intent.getStringExtra("world_editor_session_id"))
                    bundle.putString("editor_flow_id", intent.getStringExtra("editor_flow_id"))
                    PlacementSettingsUi.runAfterAd(
                        this,
                        "open:$operationKey",
                        "editor_world_open",
                        bundle,
                        DeferredWorldsTask(this, operationKey, worldTaskHolder, request, result, 0)
                    )
                    return
                }
            }

            // compareAndSet lets exactly one caller open the world. A caller that loses finds the
            // flag already true, treats the launch as started and only clears the pending flags.
            if (!canOpenWorld.compareAndSet(false, true)) {
                if (canOpenWorld.get()) {
                    worldLaunchPending = false
                    worldLaunchStarted = true
                    worldCopyPending = false
                    return
                }
            } else {
                val activityIntent = result.intent
                val launches = worldLaunchOperations.entries as ConcurrentHashMap<String, ImportTaskHolder>
                if (activityIntent != null) {
                    worldLaunchPending = false
                    worldLaunchStarted = true
                    worldCopyPending = false
                    val worldOperationLeaseKey = activityIntent.getStringExtra("worldOperationLeaseKey")
                    val worldOpenReservationId = activityIntent.getStringExtra("worldOpenReservationId")
                    // Both extras must be non-blank before the activity is started; without them
                    // the open is abandoned and logged as reservation_missing.
                    if (worldOperationLeaseKey != null && worldOperationLeaseKey.trim().isNotEmpty() &&
                        worldOpenReservationId != null && worldOpenReservationId.trim().isNotEmpty()
                    ) {
                        try {
                            startActivityForResult(activityIntent, request)
                            return
                        } catch (e: Exception) {
                            logWorldLoadEvent("failed", "start_activity_failed")
                            // When the activity could not be started, the lease key and
                            // reservation id are passed to WorldLocks.releaseToken before the
                            // launch state is reset.
                            WorldLocks.releaseToken(worldOperationLeaseKey, worldOpenReservationId)
                            val bundle = AnalyticsBundles.buildWorldFlowBundle(this as WorldsListActivityWithEvents, "error_run_world_start_activity")
                            val analytics = AppSingleton.analytics
                            analytics.logEvent(bundle, "error_run_world_start_activity")
                            logInstallFlowEvent(
                                buildWorldFlowBundle(
                                    findWorldByFolder(pendingWorldLaunchFolderName),
                                    "world_open_failed",
                                    e.javaClass.simpleName
                                ),
                                "install_flow_world_open_failed"
                            )
                            analytics.recordException(e)
                            // remove(key, value) removes the entry only while it still maps to
                            // this holder, so a newer holder under the same key is kept.
                            launches.remove(operationKey, worldTaskHolder)
                            worldLaunchPending = false
                            worldLaunchStarted = false
                            pendingWorldLaunchOperationKey = null
                            pendingWorldLaunchFolderName = null
                            pendingWorldLaunchRequest = 0
                            pendingWorldLaunchSelectingMode = 0
                            canClickOnWorld = true
                            dismissLoadingDialog()
                            ToastHelper.showToast(this, getString(R.string.error))
                            showWorldErrorDialog()
                            return
                        }
                    }
                    logWorldLoadEvent("failed", "reservation_missing")
                    launches.remove(operationKey, worldTaskHolder)
                    worldLaunchPending = false
                    worldLaunchStarted = false
                    pendingWorldLaunchOperationKey = null
                    pendingWorldLaunchFolderName = null
                    pendingWorldLaunchRequest = 0
                    pendingWorldLaunchSelectingMode = 0
                    canClickOnWorld = true
                    dismissLoadingDialog()
                    ToastHelper.showToast(this, getString(R.string.error))
                    return
                }

                // A null intent means the launch task prepared nothing. Its resultCode is then
                // used as a string resource id for the toast, with 0 meaning no toast, and
                // closeAfter decides whether the error dialog follows.
                logWorldLoadEvent("failed", "prepare_failed")
                launches.remove(operationKey, worldTaskHolder)
                worldLaunchPending = false
                worldLaunchStarted = false
                pendingWorldLaunchOperationKey = null
                pendingWorldLaunchFolderName = null
                pendingWorldLaunchRequest = 0
                pendingWorldLaunchSelectingMode = 0
                worldCopyPending = false
                canClickOnWorld = true
                dismissLoadingDialog()

                val errorMessageRes = result.resultCode
                if (errorMessageRes != 0) {
                    ToastHelper.showToast(this, getString(errorMessageRes))
                }
                if (result.closeAfter) {
                    showWorldErrorDialog()
                }
            }
        }
    }

    /**
     * Back and Up both end here. In PLACING mode, before any placement finished, it returns
     * RESULT_CANCELED with the install-flow extras copied from the launching intent plus the last
     * exit stage, reason and renderer flag. It then finishes and logs whether the last scan found
     * worlds. With no scan result, it logs the no-worlds event.
     */
    fun exitWorldList() {
        if (!placingDone && getLaunchMode() == EditorMode.PLACING) {
            val resultIntent = Intent()
            val installFlowId = intent.getStringExtra("installFlowId")
            val installSource = intent.getStringExtra("installSource")
            val buildingFlow = intent.getStringExtra("buildingFlow")
            val installEntryPoint = intent.getStringExtra("installEntryPoint")
            val buildingKey = intent.getStringExtra("buildingKey")
            if (installFlowId != null) resultIntent.putExtra("installFlowId", installFlowId)
            if (installSource != null) resultIntent.putExtra("installSource", installSource)
            if (buildingFlow != null) resultIntent.putExtra("buildingFlow", buildingFlow)
            if (installEntryPoint != null) resultIntent.putExtra("installEntryPoint", installEntryPoint)
            if (buildingKey != null) resultIntent.putExtra("buildingKey", buildingKey)
            resultIntent.putExtra("installFlowStage", lastInstallFlowExitStage)
            resultIntent.putExtra("installFlowReason", lastInstallFlowExitReason)
            resultIntent.putExtra("rendererPresented", lastRendererPresented)
            setResult(RESULT_CANCELED, resultIntent)
        }
        // finish() only schedules the close, so the analytics below still run.
        finish()

        val worldsListResult = worldScanState
        if (worldsListResult != null) {
            if (!worldsListResult.worldsFound) {
                val bundle = AnalyticsBundles.buildWorldFlowBundle(this as WorldsListActivityWithEvents, "exitFromWorldsListNoWorlds")
                AppSingleton.analytics.logEvent(bundle, "exitFromWorldsListNoWorlds")
            } else {
                val bundle = AnalyticsBundles.buildWorldFlowBundle(this as WorldsListActivityWithEvents, "exitFromWorldsListWorldsFound")
                AppSingleton.analytics.logEvent(bundle, "exitFromWorldsListWorldsFound")
            }
            return
        }
        val bundle = AnalyticsBundles.buildWorldFlowBundle(this as WorldsListActivityWithEvents, "exitFromWorldsListNoWorlds")
        AppSingleton.analytics.logEvent(bundle, "exitFromWorldsListNoWorlds")
    }

    /**
     * Removes this activity's launch from worldLaunchOperations by key alone, whatever holder it
     * maps to, and clears every pending-launch field. canClickOnWorld and the loading dialog are
     * left to the caller.
     */
    fun resetPendingWorldLaunch() {
        val operationKey = pendingWorldLaunchOperationKey
        if (operationKey != null) {
            (worldLaunchOperations.entries as ConcurrentHashMap<String, ImportTaskHolder>).remove(operationKey)
        }
        worldLaunchPending = false
        worldLaunchStarted = false
        pendingWorldLaunchOperationKey = null
        pendingWorldLaunchFolderName = null
        pendingWorldLaunchRequest = 0
        pendingWorldLaunchSelectingMode = 0
    }

    /**
     * A missing or wrongly typed 'mode' extra is recorded as an exception and treated as PLACING.
     */
    fun getLaunchMode(): EditorMode {
        val mode = intent.getSerializableExtra("mode")
        return if (mode is EditorMode) {
            mode
        } else {
            AppSingleton.recordException(Exception("can't read world launch mode: $mode"))
            EditorMode.PLACING
        }
    }

    /**
     * documentId wins. Otherwise the path is "<worldsPrimaryPath>/<folderName>", and it is
     * null when either part is unknown.
     */
    fun getWorldFolderPath(world: WorldEntry?): String? {
        if (world == null) return null
        // The document id is kept in the entry's seedText; a blank id falls through to the path
        // form.
        val documentId = world.seedText
        if (documentId != null && documentId.trim().isNotEmpty()) {
            return documentId
        }
        if (worldsPrimaryPath != null && world.name != null) {
            return "$worldsPrimaryPath/${world.name}"
        }
        return null
    }

    /**
     * Returns selectedWorld when its folder name matches. Otherwise it searches the last scan's
     * items in order and returns the first match. In that search a null folderName matches an
     * entry whose name is also null.
     */
    fun findWorldByFolder(folderName: String?): WorldEntry? {
        val world = selectedWorld
        if (world != null) {
            val worldFolder = world.name
            if (worldFolder != null && worldFolder == folderName) {
                return selectedWorld
            }
        }
        val worldsListResult = worldScanState
        if (worldsListResult != null) {
            for (candidate in worldsListResult.items as ArrayList<WorldEntry>) {
                if (candidate.name == folderName) {
                    return candidate
                }
            }
        }
        return null
    }

    /**
     * SHIZUKU worlds live in "shizuku-restore-<folder>" under the app folder. Legacy storage needs
     * worldsFolderPath and throws when it is blank.
     */
    fun getWorldDirectory(world: WorldEntry): String? {
        val worldFolderName = world.name
        val source = world.source

        if (source == WorldEntry.Source.SHIZUKU) {
            // The return value is a WorldLocks key built from the file, not the path itself; LOCAL
            // worlds below are keyed the same way from their own folder name.
            return WorldLocks.worldKeyForFile(File(tempWorldsDir, "shizuku-restore-$worldFolderName"))
        }
        if (source == WorldEntry.Source.LOCAL) {
            return WorldLocks.worldKeyForFile(File(tempWorldsDir, worldFolderName))
        }
        // On API 30 and up, other worlds are keyed from the persisted tree URI for
        // worldsPrimaryPath (passed as null when none is found), the path and the folder name.
        if (Build.VERSION.SDK_INT >= 30) {
            return WorldLocks.worldKeyForSaf(findPersistedTreeUri(worldsPrimaryPath)?.toString(), worldsPrimaryPath, worldFolderName)
        }
        val legacyWorldsFolder = worldsFolderPath
        if (legacyWorldsFolder != null && legacyWorldsFolder.trim().isNotEmpty()) {
            return WorldLocks.worldKeyForFile(File(worldsFolderPath, worldFolderName))
        }
        throw IllegalStateException("Legacy worlds folder is empty")
    }

    /**
     * Subclasses return true to let refreshWorldList create an empty world when a placing flow
     * finds none.
     */
    open fun shouldAutoCreateWorld(): Boolean {
        return false
    }

    /**
     * Maps the launch mode to a request code: PLACING uses 8842 and WORLD_EDITING uses 224.
     * SELECTING and SELECTING_3D first show the SelectingModeDialog, whose choice reaches
     * onSelectingModeChosen and request 1456. Any other mode, or an empty worldFolderName, logs
     * and records an error, shows a toast and re-enables clicks.
     */
    fun launchWorld(launchMode: EditorMode) {
        val folderName = worldFolderName
        if (folderName != null && folderName.isNotEmpty()) {
            if (launchMode == EditorMode.PLACING) {
                launchWorldForResult(8842, 0, worldFolderName)
                return
            }
            if (launchMode == EditorMode.WORLD_EDITING) {
                launchWorldForResult(224, 0, worldFolderName)
                return
            }
            if (launchMode != EditorMode.SELECTING && launchMode != EditorMode.SELECTING_3D) {
                val bundle = AnalyticsBundles.buildWorldFlowBundle(this as WorldsListActivityWithEvents, "error_launch_world_mode_unsupported")
                val analytics = AppSingleton.analytics
                analytics.logEvent(bundle, "error_launch_world_mode_unsupported")
                logInstallFlowEvent(
                    buildWorldFlowBundle(
                        null,
                        "world_open_failed",
                        "launch_mode_unsupported"
                    ), "install_flow_world_open_failed"
                )
                analytics.recordException(Exception("can't launch world: unsupported mode $launchMode"))
                ToastHelper.showToast(
                    this,
                    getString(R.string.error)
                )
                canClickOnWorld = true
                return
            }
            val dialogTag = "SelectingModeDialog"
            var selectingModeDialog: Fragment? =
                supportFragmentManager.findFragmentByTag(dialogTag) as SelectingModeDialogFragment?
            if (selectingModeDialog == null) {
                selectingModeDialog = SelectingModeDialogFragment()
            }

            // A dialog found by tag is reused, so recreation does not stack a second one; it is
            // added only if not yet added and while state is not saved.
            if (!selectingModeDialog.isAdded && !supportFragmentManager.isStateSaved) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(selectingModeDialog, dialogTag)
                transaction.commit()
            }
            return
        }
        val bundle = AnalyticsBundles.buildWorldFlowBundle(this as WorldsListActivityWithEvents, "error_launch_world_name_empty")
        val analytics = AppSingleton.analytics
        analytics.logEvent(bundle, "error_launch_world_name_empty")
        logInstallFlowEvent(
            buildWorldFlowBundle(
                null,
                "world_open_failed",
                "launch_world_name_empty"
            ), "install_flow_world_open_failed"
        )
        analytics.recordException(Exception("can't launch world: worldFolderName is empty"))
        ToastHelper.showToast(
            this,
            getString(R.string.error)
        )
        canClickOnWorld = true
    }

    /**
     * Receives the selecting-mode choice. 0 and 1 are logged as hull and ear-clipped, and any
     * other value is launched without an event. The value travels as
     * pendingWorldLaunchSelectingMode and, for a launch that follows a copy, into the launch key.
     */
    fun onSelectingModeChosen(result: Int) {
        val selectingModeDialog: DialogFragment? =
            supportFragmentManager.findFragmentByTag("SelectingModeDialog") as SelectingModeDialogFragment?

        if (selectingModeDialog != null && !supportFragmentManager.isStateSaved) {
            // Dismissing is skipped while state is saved, since dismiss() commits a transaction;
            // the launch below goes ahead either way.
            selectingModeDialog.dismiss()
        }

        if (result == 0) {
            val bundle = AnalyticsBundles.buildWorldFlowBundle(this as WorldsListActivityWithEvents, "selectingModeHull")
            AppSingleton.analytics.logEvent(bundle, "selectingModeHull")
        } else if (result == 1) {
            val bundle = AnalyticsBundles.buildWorldFlowBundle(this as WorldsListActivityWithEvents, "selectingModeEarClipped")
            AppSingleton.analytics.logEvent(bundle, "selectingModeEarClipped")
        }

        launchWorldForResult(1456, result, worldFolderName)
    }

    /**
     * Forgets this activity's copy. With cancelRunning, the holder is removed only if it is still
     * mapped to the key, and then its task's cancel(true) is called. Without it, only the key is
     * removed, and a running task goes on with no entry in the map.
     */
    fun cancelPendingWorldCopy(cancelRunning: Boolean) {
        worldCopyPending = false
        val operationKey = pendingWorldCopyOperationKey
        pendingWorldCopyOperationKey = null
        if (operationKey != null) {
            val operations = worldCopyOperations.entries
            if (cancelRunning) {
                val holder = operations[operationKey] as WorldTaskHolder?
                if (holder != null && operations.remove(operationKey, holder)) {
                    holder.task.cancel(true)
                }
            } else {
                operations.remove(operationKey)
            }
        }
        worldCopyRunning.set(false)
    }

    /**
     * Logs world_editor_action with creative_starter as entry point and action; result names the
     * step, such as create_requested, created, create_failed or discarded.
     */
    fun sendCreativeStarterEvent(result: String) {
        val bundle = Bundle()
        bundle.putString("editor_flow_id", intent.getStringExtra("editor_flow_id"))
        bundle.putString("editor_type", "world")
        bundle.putString("entry_point", "creative_starter")
        bundle.putString("action", "creative_starter")
        bundle.putString("result", result)
        logEventWithBundle(bundle, "world_editor_action")
    }

    /**
     * Only WORLD_EDITING launches are logged; in other modes this returns at once. reason is added
     * only when given.
     */
    fun logWorldLoadEvent(result: String, reason: String?) {
        if (getLaunchMode() != EditorMode.WORLD_EDITING) return
        val bundle = Bundle()
        bundle.putString("editor_flow_id", intent.getStringExtra("editor_flow_id"))
        bundle.putString("action", "world_load")
        bundle.putString("result", result)
        if (reason != null) {
            bundle.putString("reason", reason)
        }
        logEventWithBundle(bundle, "world_editor_action")
    }

    /**
     * Records a launch once and then resumes it. Once worldLaunchStarted is set, calls are
     * ignored. While a launch is pending, its recorded key, folder, request and mode are kept and
     * the new arguments are dropped, so a repeat call only re-enters resumeWorldLaunch.
     * worldCopyPending is cleared so onPostResume does not restart the copy.
     */
    fun launchWorldForResult(
        request: Int,
        selectingMode: Int,
        worldFolderName: String?
    ) {
        if (worldLaunchStarted) {
            return
        }
        if (!worldLaunchPending) {
            worldLaunchPending = true
            val copyOperationKey = pendingWorldCopyOperationKey
            // A launch that follows a world copy is keyed by that copy, so a recreated activity resumes the same launch
            val launchFromCopyKey = if (copyOperationKey != null && copyOperationKey.trim().isNotEmpty()) {
                "world-launch-from-copy|$copyOperationKey|$request|$selectingMode"
            } else {
                null
            }
            // Without a copy the key is 'world-launch-<elapsedRealtime>-<counter>'. With copy key
            // K, request 224 and mode 0 it is 'world-launch-from-copy|K|224|0', the same on every
            // recreated instance.
            pendingWorldLaunchOperationKey = launchFromCopyKey
                ?: "world-launch-${SystemClock.elapsedRealtime()}-${launchIdCounter.incrementAndGet()}"
            pendingWorldLaunchFolderName = worldFolderName
            pendingWorldLaunchRequest = request
            pendingWorldLaunchSelectingMode = selectingMode
        }

        showLoadingDialog()
        worldCopyPending = false
        resumeWorldLaunch()
    }

    /**
     * Does nothing once the activity is finishing or destroyed. For a world not marked as created,
     * it shows a dialog offering to create a world, scan again or cancel. A world that is created,
     * by kind or by a CREATED- folder name, gets only an error toast.
     */
    fun showWorldErrorDialog() {
        if (isFinishing || isDestroyed) {
            return
        }

        val world = selectedWorld
        if (world == null || "created" != worldKindOf(world)) {
            val folderName = worldFolderName
            if (folderName == null || !folderName.contains("CREATED-")) {
                val builder = WorldDialogBuilder(this)
                builder.setTitle(R.string.error)
                builder.setMessage(R.string.unable_to_access_worlds_folder_create_an_empty_world)
                builder.setPositiveButton(R.string.create_world) { _, _ -> showCreateWorldDialog() }
                    .setNegativeButton(R.string.try_again) { _, _ -> startWorldScan() }
                    .setNeutralButton(R.string.cancel, null).show()
                return
            }
        }

        ToastHelper.showToast(this, getString(R.string.error))
    }

    /**
     * Called when a world was created for this activity. A world with selected options in editor
     * mode is the creative starter: it is remembered in creativeStarterFolder and opened as a
     * LOCAL entry. Outside PLACING mode the list is scanned again. In PLACING mode, a non-blank
     * folder is opened from tempWorldsDir, while a blank one logs created_world_missing, shows an
     * error and scans again.
     */
    final override fun onWorldImported(level: File, folderName: String, options: WorldOptions) {
        if (options.selected && isWorldEditorMode) {
            sendCreativeStarterEvent("created")
            creativeStarterFolder = folderName
            dismissHelpAccessDialog()
            dismissWorldsFindingDialog()
            // Clicks are blocked before onWorldClicked so no other world can be picked while this
            // one opens; onWorldClicked's refusal paths re-enable them.
            canClickOnWorld = false
            onWorldClicked(
                WorldEntry(
                    WorldEntry.Source.LOCAL.ordinal,
                    level.lastModified(),
                    folderName,
                    options.name,
                    File(level, "world_icon.jpeg").absolutePath
                ),
                "creative_starter"
            )
            return
        }
        if (getLaunchMode() != EditorMode.PLACING) {
            startWorldScan()
            return
        }
        if (folderName.trim().isEmpty()) {
            logInstallFlowEvent(
                buildWorldFlowBundle(
                    null,
                    "world_open_failed",
                    "created_world_missing"
                ), "install_flow_world_open_failed"
            )
            ToastHelper.showToast(
                this,
                getString(R.string.error)
            )
            startWorldScan()
            return
        }
        dismissHelpAccessDialog()
        dismissWorldsFindingDialog()
        selectedFolder = tempWorldsDir
        canAccessScopedStorage = false
        val optionsName = options.name
        // A blank options name falls back to the level folder's name; for example, a blank name
        // with folder 'abc' gives an entry named 'abc'.
        val worldName = if (optionsName == null || optionsName.trim().isEmpty()) level.name else optionsName
        val createdWorld = WorldEntry(
            WorldEntry.Source.LOCAL.ordinal,
            level.lastModified(),
            folderName,
            worldName,
            File(level, "world_icon.jpeg").absolutePath
        )
        canClickOnWorld = false
        onWorldClicked(createdWorld, "created_world_auto_open")
    }

    final override fun onWorldCreationFailed(options: WorldOptions) {
        if (options.selected) {
            sendCreativeStarterEvent("create_failed")
            showWorldsFindingDialog()
        }
    }

    /**
     * Handles the three launch requests. For a SHIZUKU world it first queues a BackgroundTask on
     * the restored folder. It then clears the pending launch and copy, hides the loading dialog
     * and branches on the result code. Two codes mark a database opened elsewhere or a corrupted
     * one. The rest are read per request: 224 is the world editor, 1456 selecting and 8842
     * placing.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1456 || requestCode == 8842 || requestCode == 224) {
            val world = selectedWorld
            val worldsDir = tempWorldsDir
            // The only case skipped is a placing result that is RESULT_OK, carries data and asks
            // for import through its boolean extra; then the restored folder is left as it is.
            if (world != null && world.source == WorldEntry.Source.SHIZUKU && worldsDir != null &&
                (requestCode != 8842 || resultCode != RESULT_OK || data == null ||
                    !data.getBooleanExtra("needImportToMinecraft", false))
            ) {
                // SHIZUKU worlds are worked on in 'shizuku-restore-<folder>' under tempWorldsDir,
                // the same folder getWorldDirectory builds its key from.
                val restoredWorld = File(worldsDir, "shizuku-restore-${world.name}")
                run readFileKey@{
                    val fileKey: Any? = try {
                        // A folder that no longer exists makes readAttributes throw IOException,
                        // and nothing is queued; fileKey itself may be null on file systems that
                        // do not provide one.
                        Files.readAttributes(restoredWorld.toPath(), BasicFileAttributes::class.java).fileKey()
                    } catch (e: IOException) {
                        return@readFileKey
                    }
                    ToastHelper.runInBackground(BackgroundTask(this, restoredWorld, fileKey))
                }
            }
        }
        // Clearing here means a later onPostResume will not resume a launch that already returned;
        // false leaves any copy task running.
        if (requestCode == 1456 || requestCode == 8842 || requestCode == 224) {
            resetPendingWorldLaunch()
            cancelPendingWorldCopy(false)
        }
        val progressDialogFragment2: DialogFragment? =
            supportFragmentManager.findFragmentByTag("loadingDialog") as ProgressDialogFragment2?
        progressDialogFragment2?.dismissAllowingStateLoss()

        // These two codes are checked before the request code, so they take priority for every
        // request.
        if (resultCode == 1235432) {
            canClickOnWorld = true
            placingDone = false
            logInstallFlowEvent(
                buildWorldFlowBundle(
                    null,
                    "world_open_failed",
                    "db_opened_by_another_app"
                ), "install_flow_world_open_failed"
            )
            ToastHelper.showToast(
                this,
                getString(R.string.exit_from_your_world)
            )
        } else if (resultCode == -2342123) {
            canClickOnWorld = true
            placingDone = false
            logInstallFlowEvent(
                buildWorldFlowBundle(
                    null,
                    "world_open_failed",
                    "db_corrupted"
                ), "install_flow_world_open_failed"
            )
            ToastHelper.showToast(
                this,
                getString(R.string.db_is_corrupted)
            )
        } else if (requestCode == 224) {
            // World editor returned. Clicks come back and the list is redrawn. For the creative
            // starter's world, an OK result naming the same folder together with a discard
            // fingerprint queues f_2 kind 15 behind the loading dialog; otherwise the list is
            // scanned again. Any saved-world export request is offered next, WorldsListTask kind 1
            // is posted, and result -42342 shows its error text.
            canClickOnWorld = true
            worldListAdapter?.notifyDataSetChanged()
            val finishedCreatedWorld = creativeStarterFolder
            val creativeStartFinished = finishedCreatedWorld != null
            creativeStarterFolder = null
            if (creativeStartFinished) {
                // Example: creativeStarterFolder 'CREATED-a' and a result whose creative_starter
                // is 'CREATED-a' with a fingerprint take the background branch; a different
                // folder, a code other than RESULT_OK, or no data leads to a rescan.
                val discardFingerprint = if (
                    data != null &&
                    resultCode == RESULT_OK &&
                    finishedCreatedWorld == data.getStringExtra("creative_starter")
                ) {
                    data.getStringExtra("creative_discard_fingerprint")
                } else {
                    null
                }
                if (discardFingerprint != null) {
                    val worldsDir = tempWorldsDir
                    showLoadingDialog()
                    ToastHelper.runInBackground(
                        f_2(
                            this,
                            worldsDir,
                            finishedCreatedWorld,
                            discardFingerprint,
                            15
                        )
                    )
                } else {
                    startWorldScan()
                }
            }
            // The editor's saved-world export request is offered whether or not this was a
            // creative-starter world.
            if (data != null) {
                BuildingExporter.handleSavedWorldExport(
                    this,
                    data.getStringExtra("editor_saved_world_export")
                )
            }
            window.decorView.post(WorldsListTask(this, 1))
            if (resultCode == -42342 && data != null) {
                val error = data.getStringExtra("error")
                if (error != null) ToastHelper.showToast(this, error)
            }
        } else if (requestCode == 1456) {
            // A successful selection passes its data to this activity's caller unchanged and
            // closes the list; any other code only re-enables clicks.
            if (resultCode == RESULT_OK) {
                if (data != null) setResult(RESULT_OK, data)
                finish()
            } else {
                canClickOnWorld = true
            }
        } else if (requestCode == 8842) {
            // The renderer's extras are copied into a new intent for the caller, and
            // overridePendingTransition(0, 0) closes the list without an animation.
            if (resultCode == RESULT_OK) {
                placingDone = true
                val resultIntent = Intent()
                if (data != null) resultIntent.putExtras(data)
                setResult(RESULT_OK, resultIntent)
                finish()
                overridePendingTransition(0, 0)
            } else if (resultCode == RESULT_CANCELED) {
                // The renderer's reason, stage and presented flag are kept for exitWorldList; with
                // no data the earlier values stay, and blank values fall back to user_cancel and
                // renderer.
                val bundle = buildWorldFlowBundle(
                    selectedWorld,
                    "renderer_cancelled",
                    "user_cancel"
                )
                if (data != null) {
                    lastInstallFlowExitReason = data.getStringExtra("installFlowReason")
                    lastInstallFlowExitStage = data.getStringExtra("installFlowStage")
                    lastRendererPresented = data.getBooleanExtra("rendererPresented", false)
                }
                if (lastInstallFlowExitReason.isNullOrBlank()) lastInstallFlowExitReason =
                    "user_cancel"
                if (lastInstallFlowExitStage.isNullOrBlank()) lastInstallFlowExitStage = "renderer"
                bundle.putString("reason", lastInstallFlowExitReason)
                bundle.putString("stage", lastInstallFlowExitStage)
                bundle.putString("renderer_presented", lastRendererPresented.toString())
                logEventWithBundle(bundle, "install_flow_cancelled_in_world")
                canClickOnWorld = true
                placingDone = false
                // After an auto-created world, the next list refresh also opens the worlds-finding
                // dialog.
                if (autoCreatedWorldForInstallFlow) showWorldsFindingAfterAutoCreatedWorld = true
            } else if (resultCode == -42342) {
                canClickOnWorld = true
                placingDone = false
                var reason = "renderer_world_error"
                // A non-blank world_error_reason replaces the default failure reason, and the
                // error text is shown as a toast.
                if (data != null) {
                    val error = data.getStringExtra("error")
                    val rendererReason = data.getStringExtra("world_error_reason")
                    if (rendererReason != null && rendererReason.trim().isNotEmpty()) reason = rendererReason
                    if (error != null) ToastHelper.showToast(this, error)
                }
                logInstallFlowEvent(
                    buildWorldFlowBundle(
                        null,
                        "world_open_failed",
                        reason
                    ), "install_flow_world_open_failed"
                )
                val events = this as WorldsListActivityWithEvents
                val bundle = AnalyticsBundles.buildWorldFlowBundle(events, "error_result_world")
                val analytics = AppSingleton.analytics
                analytics.logEvent(bundle, "error_result_world")
                analytics.logEvent(AnalyticsBundles.buildWorldFlowBundle(events, "install_flow_world_error"), "install_flow_world_error")
            } else if (resultCode == -9812) {
                // -9812 and -565 are passed up to the caller as they are; -9812 also counts as a
                // finished placement and forwards the renderer's extras.
                placingDone = true
                val resultIntent = Intent()
                if (data != null) resultIntent.putExtras(data)
                setResult(-9812, resultIntent)
                finish()
            } else if (resultCode == -565) {
                setResult(-565, Intent())
                finish()
            } else {
                // Any other code: a non-zero bytesLeft extra is shown as the space shortfall, and
                // clicks are re-enabled either way.
                if (data != null) {
                    val bytesLeft = data.getLongExtra("bytesLeft", 0L)
                    if (bytesLeft != 0L) {
                        // bytesLeft is negated, so -1536 is shown as 1536 bytes, and a positive
                        // value would be shown with a minus sign.
                        val missingBytes = bytesLeft * -1L
                        // Math.abs of Long.MIN_VALUE stays negative, so that one value is mapped
                        // to Long.MAX_VALUE.
                        val abs = if (missingBytes == Long.MIN_VALUE) Long.MAX_VALUE else Math.abs(missingBytes)
                        // Binary (KiB, MiB, ...) size formatting
                        val formatted = if (abs < 1024L) {
                            "$missingBytes B"
                        } else {
                            // Each pass of the loop divides by 1024 and moves to the next unit
                            // letter, and the final division by 1024.0 leaves one decimal.
                            // Example: 1536 skips the loop and gives 1.5 with K, '1.5 KiB';
                            // 2097152 passes once and gives '2.0 MiB'; 500 gives '500 B'.
                            // String.format uses the default locale, so the decimal separator may
                            // be a comma.
                            val iterator = StringCharacterIterator("KMGTPE")
                            var bytes = abs
                            var i = 40
                            while (i >= 0 && abs > 0xfffccccccccccccL shr i) {
                                bytes = bytes shr 10
                                iterator.next()
                                i -= 10
                            }
                            String.format(
                                "%.1f %ciB",
                                bytes * java.lang.Long.signum(missingBytes) / 1024.0,
                                iterator.current()
                            )
                        }
                        ToastHelper.showToast(
                            this,
                            getString(R.string.no_space) + formatted
                        )
                    }
                }
                canClickOnWorld = true
                placingDone = false
            }
        }
    }

    /**
     * In editor mode it titles the screen, offers a saved-world export on first creation only, and
     * removes that extra from the intent. The no-worlds layout is shown first, and
     * refreshWorldList swaps in the list once a scan finds worlds. The background WorldsListTask
     * kind 0 starts only on first creation.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isWorldEditorMode) {
            setTitle(
                if (intent.getBooleanExtra("creative_mode_entry", false)) R.string.creative_mode
                else R.string.world_editor
            )

            // Checked against savedInstanceState so that recreation does not offer the same export
            // again.
            if (savedInstanceState == null) {
                BuildingExporter.handleSavedWorldExport(
                    this,
                    intent.getStringExtra("editor_saved_world_export")
                )
            }

            intent.removeExtra("editor_saved_world_export")

            supportFragmentManager.addFragmentOnAttachListener(
                FragmentAttachCallback(this)
            )
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        showNoWorldsLayout()
        // Back goes through exitWorldList, so Back and Up report the same cancel result.
        onBackPressedDispatcher.addCallback(this) { exitWorldList() }
        if (savedInstanceState == null) {
            ToastHelper.runInBackground(WorldsListTask(this, 0))
        }
    }

    /**
     * Only a real finish, not a configuration change, gives up this activity's launch and copy
     * keys, and a copy still pending is also cancelled. On rotation the keys stay in the companion
     * maps for the next instance to rejoin.
     */
    final override fun onDestroy() {
        if (isFinishing && !isChangingConfigurations) {
            val operationKey = pendingWorldLaunchOperationKey
            if (operationKey != null) {
                (worldLaunchOperations.entries as ConcurrentHashMap<String, ImportTaskHolder>).remove(operationKey)
            }
            cancelPendingWorldCopy(worldCopyPending)
        }
        super.onDestroy()
    }

    /**
     * After each resume it launches InitCoroutine on IO and posts WorldsListTask kind 2 in editor
     * mode. It also restores the app-storage folder chosen before recreation and picks up
     * interrupted work. onRestoreInstanceState runs before this, so the restored flags are already
     * in place.
     */
    final override fun onPostResume() {
        super.onPostResume()

        val appContext: Context = applicationContext
        lifecycleScope.launch(
            Dispatchers.IO,
            block = InitCoroutine(appContext, null, 1) as suspend CoroutineScope.() -> Unit
        )
        if (isWorldEditorMode) {
            window.decorView.post(WorldsListTask(this, 2))
        }

        if (appStorageSelected) {
            appStorageSelected = false
            selectedFolder = tempWorldsDir
        }

        // A copy interrupted by recreation is restarted under its saved key, which joins the
        // holder still in worldCopyOperations; if selectedWorld was lost, the copy is cancelled
        // instead.
        if (worldCopyPending) {
            val world = selectedWorld
            if (world == null) {
                cancelPendingWorldCopy(true)
                canClickOnWorld = true
                val bundle = AnalyticsBundles.buildWorldFlowBundle(this as WorldsListActivityWithEvents, "error_resume_world_copy_missing_world")
                AppSingleton.analytics.logEvent(bundle, "error_resume_world_copy_missing_world")
            } else {
                startWorldCopy(world)
            }
        }

        // A launch that was recorded but never started is resumed; one missing its folder, key or
        // request is abandoned with an error event.
        if (worldLaunchPending && !worldLaunchStarted) {
            if (pendingWorldLaunchFolderName != null && pendingWorldLaunchOperationKey != null && pendingWorldLaunchRequest != 0) {
                resumeWorldLaunch()
                return
            }
            resetPendingWorldLaunch()
            canClickOnWorld = true
            dismissLoadingDialog()
            val bundle = AnalyticsBundles.buildWorldFlowBundle(this as WorldsListActivityWithEvents, "err_resume_world_missing_request")
            AppSingleton.analytics.logEvent(bundle, "err_resume_world_missing_request")
        }
    }

    /**
     * Reads back every key onSaveInstanceState writes. The selected world is rebuilt with one of
     * two WorldEntry constructors: the icon-path form when no URI or document id was saved, and
     * the URI form otherwise. SHIZUKU worlds get their root and folder back in label and subtitle.
     * A restored creativeStarterAttempted registers the creative starter again.
     */
    final override fun onRestoreInstanceState(state: Bundle) {
        super.onRestoreInstanceState(state)

        worldFolderName = state.getString("worldFolderName")
        worldCopyPending = state.getBoolean("worldCopyPending", false)
        savedVersionChoice = state.getString("savedVersionChoice")
        savedVersionChoiceToken = state.getString("savedVersionChoiceToken")
        selectedWorldVersion = state.getBundle("selectedWorldVersion")
        pendingWorldCopyOperationKey = state.getString("pendingWorldCopyOperationKey")
        worldLaunchPending = state.getBoolean("worldLaunchPending", false)
        worldLaunchStarted = state.getBoolean("worldLaunchStarted", false)
        pendingWorldLaunchOperationKey = state.getString("pendingWorldLaunchOperationKey")
        pendingWorldLaunchFolderName = state.getString("pendingWorldLaunchFolderName")
        pendingWorldLaunchRequest = state.getInt("pendingWorldLaunchRequest", 0)
        pendingWorldLaunchSelectingMode = state.getInt("pendingWorldLaunchSelectingMode", 0)
        // The default !worldCopyPending blocks clicks when a copy was pending in a state saved
        // without this key.
        canClickOnWorld = state.getBoolean("canClickOnWorld", !worldCopyPending)
        if (state.getBoolean("appSpecificExternalDirSelected", false)) {
            selectedFolder = tempWorldsDir
            appStorageSelected = true
        }
        // Falls back to the older appSpecificExternalDirSelected flag when the newer key is
        // absent.
        selectedWorldUsesAppStorage = state.getBoolean(
            "selectedWorldUsesAppStorage",
            state.getBoolean("appSpecificExternalDirSelected", false)
        )

        val savedFolderName = state.getString("selectedWorldFolderName")
        val savedSource = state.getString("selectedWorldSource")
        if (savedFolderName != null && savedFolderName.trim().isNotEmpty() && savedSource != null) {
            try {
                // valueOf throws IllegalArgumentException for a name not in Source; the catch
                // records it and leaves no selected world.
                val source = WorldEntry.Source.valueOf(savedSource)
                // Missing values fall back: the name to the folder name, the date to now.
                val worldName = state.getString("selectedWorldName", savedFolderName)
                val lastPlayed = state.getLong("selectedWorldDate", System.currentTimeMillis())
                val savedIconUri = state.getString("selectedWorldIconUri")
                val savedFolderUri = state.getString("selectedWorldFolderUri")
                val savedDocumentId = state.getString("selectedWorldDocumentId")

                if (savedIconUri == null && savedFolderUri == null && savedDocumentId == null) {
                    val savedPathToIcon = state.getString("selectedWorldPathToIcon")
                    selectedWorld =
                        WorldEntry(source.ordinal, lastPlayed, savedFolderName, worldName, savedPathToIcon)
                } else {
                    val iconUri = if (savedIconUri == null) null else Uri.parse(savedIconUri)
                    val folderUri = if (savedFolderUri == null) null else Uri.parse(savedFolderUri)
                    selectedWorld =
                        WorldEntry(savedFolderName, worldName, lastPlayed, iconUri, folderUri, source.ordinal, savedDocumentId)
                }

                if (source == WorldEntry.Source.SHIZUKU) {
                    val restoredWorld = selectedWorld!!
                    val shizukuRoot = state.getString("selectedWorldShizukuRoot")
                    val shizukuFolder = state.getString("selectedWorldShizukuFolder")
                    restoredWorld.label = shizukuRoot
                    restoredWorld.subtitle = shizukuFolder
                }
            } catch (e: IllegalArgumentException) {
                AppSingleton.analytics.recordException(e)
                selectedWorld = null
            }
        }

        placingDone = state.getBoolean("placingDone")
        worldsPrimaryPath = state.getString("worldsPrimaryPath")
        worldsFolderPath = state.getString("worldsFolderPath")
        canAccessScopedStorage = state.getBoolean("canAccessScopedStorage")
        autoCreatedWorldForInstallFlow = state.getBoolean("autoCreatedWorldForInstallFlow")
        creativeStarterAttempted = state.getBoolean("creativeStarterAttempted")
        if (creativeStarterAttempted) WorldEventListener.registerCreativeStarter(this, true)
        creativeStarterFolder = state.getString("creativeStarterFolder")
        showWorldsFindingAfterAutoCreatedWorld =
            state.getBoolean("showWorldsFindingAfterAutoCreatedWorld")
        lastInstallFlowExitReason =
            state.getString("lastInstallFlowExitReason", "world_list_back")
        lastInstallFlowExitStage = state.getString("lastInstallFlowExitStage", "world_list")
        lastRendererPresented = state.getBoolean("lastRendererPresented", false)
    }

    /**
     * Saves every field the flow needs after recreation. WorldEntry fields are stored under keys
     * that differ from their names: name as selectedWorldFolderName, folderName as
     * selectedWorldName, summary as the icon path, thumbnailUri as the folder URI and seedText as
     * the document id.
     */
    final override fun onSaveInstanceState(state: Bundle) {
        super.onSaveInstanceState(state)

        state.putString("worldFolderName", worldFolderName)
        state.putBoolean("worldCopyPending", worldCopyPending)
        state.putString("savedVersionChoice", savedVersionChoice)
        state.putString("savedVersionChoiceToken", savedVersionChoiceToken)
        state.putBundle("selectedWorldVersion", selectedWorldVersion)
        state.putString("pendingWorldCopyOperationKey", pendingWorldCopyOperationKey)
        state.putBoolean("worldLaunchPending", worldLaunchPending)
        state.putBoolean("worldLaunchStarted", worldLaunchStarted)
        state.putString("pendingWorldLaunchOperationKey", pendingWorldLaunchOperationKey)
        state.putString("pendingWorldLaunchFolderName", pendingWorldLaunchFolderName)
        state.putInt("pendingWorldLaunchRequest", pendingWorldLaunchRequest)
        state.putInt("pendingWorldLaunchSelectingMode", pendingWorldLaunchSelectingMode)
        // Only whether a folder was chosen is saved; restore turns true back into tempWorldsDir.
        state.putBoolean("appSpecificExternalDirSelected", selectedFolder != null)
        state.putBoolean("selectedWorldUsesAppStorage", selectedWorldUsesAppStorage)
        state.putBoolean("canClickOnWorld", canClickOnWorld)

        val savedWorld = selectedWorld
        val savedSource = savedWorld?.source
        // A world without a source is not saved, so it is not restored either.
        if (savedWorld != null && savedSource != null) {
            state.putString("selectedWorldFolderName", savedWorld.name)
            state.putString("selectedWorldName", savedWorld.folderName)
            val date = savedWorld.lastPlayed
            // A missing lastPlayed is saved as the current time.
            state.putLong("selectedWorldDate", date?.time ?: System.currentTimeMillis())
            state.putString("selectedWorldPathToIcon", savedWorld.summary)
            state.putString("selectedWorldIconUri", savedWorld.iconUri?.toString())
            state.putString("selectedWorldFolderUri", savedWorld.thumbnailUri?.toString())
            state.putString("selectedWorldDocumentId", savedWorld.seedText)
            state.putString("selectedWorldSource", savedSource.name)
            state.putString("selectedWorldShizukuRoot", savedWorld.label)
            state.putString("selectedWorldShizukuFolder", savedWorld.subtitle)
        }

        state.putBoolean("placingDone", placingDone)
        state.putString("worldsPrimaryPath", worldsPrimaryPath)
        state.putString("worldsFolderPath", worldsFolderPath)
        state.putBoolean("canAccessScopedStorage", canAccessScopedStorage)
        state.putBoolean("autoCreatedWorldForInstallFlow", autoCreatedWorldForInstallFlow)
        state.putBoolean("creativeStarterAttempted", creativeStarterAttempted)
        state.putString("creativeStarterFolder", creativeStarterFolder)
        state.putBoolean("showWorldsFindingAfterAutoCreatedWorld", showWorldsFindingAfterAutoCreatedWorld)
        state.putString("lastInstallFlowExitReason", lastInstallFlowExitReason)
        state.putString("lastInstallFlowExitStage", lastInstallFlowExitStage)
        state.putBoolean("lastRendererPresented", lastRendererPresented)
    }

    final override fun onSupportNavigateUp(): Boolean {
        exitWorldList()
        return true
    }

    /**
     * Applies the latest scan result, and does nothing while finishing, destroyed or before any
     * result exists. The creative-mode entry may first create a world, once. A placing flow with
     * no worlds may auto-create one, once. With no worlds it shows the selection screen and the
     * worlds-finding dialog. With worlds it swaps in the list layout, binds a new adapter to the
     * sorted items and logs the time since the activity opened.
     */
    final override fun refreshWorldList() {
        val scanResult = worldScanState
        if (!isFinishing && !isDestroyed && scanResult != null) {
            dismissHelpAccessDialog()

            if (isWorldEditorMode && intent.getBooleanExtra("creative_mode_entry", false) && !creativeStarterAttempted) {
                creativeStarterAttempted = true
                // creativeStarterAttempted is set first, so a false answer from
                // registerCreativeStarter is not asked again on later scans.
                if (WorldEventListener.registerCreativeStarter(this, scanResult.worldsFound)) {
                    sendCreativeStarterEvent("create_requested")
                    val creativeOptions =
                        WorldOptions(getString(R.string.my_world), "-5524721142008212222", true)
                    // Marking the options selected is what later routes onWorldImported and
                    // onWorldCreationFailed into their creative-starter branches.
                    creativeOptions.selected = true
                    createEmptyWorld(creativeOptions)
                    return
                }
            }

            if (!scanResult.worldsFound) {
                // Auto-creation needs PLACING mode, a subclass that opts in, no earlier
                // auto-create, an activity not restored from state and no finished placement.
                if (getLaunchMode() == EditorMode.PLACING && shouldAutoCreateWorld() && !autoCreatedWorldForInstallFlow && !restoredFromState && !placingDone) {
                    autoCreatedWorldForInstallFlow = true
                    logInstallFlowEvent(
                        buildAnalyticsBundle(
                            "create_world_auto_start",
                            "no_worlds_found"
                        ), "install_flow_create_world_auto_start"
                    )
                    createEmptyWorld(WorldOptions(getString(R.string.my_world), "-5524721142008212222", true))
                    return
                }
                // After a restore the selection screen is not shown again, but the worlds-finding
                // dialog still is.
                if (!restoredFromState) {
                    showWorldSelection()
                }
                showWorldsFindingAfterAutoCreatedWorld = false
                showWorldsFindingDialog()
            } else {
                dismissHelpAccessDialog()
                dismissWorldsFindingDialog()
                if (!restoredFromState) {
                    onWorldsFound()
                    onPrepareWorldList()
                }

                // setContentView replaces the layout on each refresh, so the views below are
                // looked up again every time.
                setContentView(R.layout.worlds_list_activity)
                val worldList: ListView? = findViewById(R.id.worldList)
                if (worldList != null) {
                    val adapter = WorldListAdapter(scanResult.items as ArrayList<WorldEntry>?, true)
                    worldListAdapter = adapter
                    // The adapter holds the activity through a WeakReference, so a retained
                    // adapter does not keep a destroyed activity in memory.
                    adapter.activityRef = WeakReference(this)
                    worldList.adapter = adapter
                    worldList.setOnItemClickListener(ItemClickListener(this, 1))
                } else {
                    AppSingleton.analytics.recordException(Exception("worldList view is null"))
                }

                val createWorldBtn: Button? = findViewById(R.id.create_world_btn)
                if (createWorldBtn != null) {
                    createWorldBtn.visibility = View.VISIBLE
                    createWorldBtn.setText(R.string.find_worlds)
                    createWorldBtn.setOnClickListener(
                        ViewClickListener(this, 2)
                    )
                }

                val adapter = worldListAdapter
                if (adapter != null) {
                    // adapter.worlds and scanResult.items are the same list, so sorting it in
                    // place and then reversing adapter.worlds shows the worlds in descending
                    // natural order; a null list becomes an empty one.
                    val worlds = scanResult.items as ArrayList<WorldEntry>?

                    if (worlds == null) {
                        adapter.worlds = ArrayList()
                    } else {
                        adapter.worlds = worlds
                        Collections.sort(worlds)
                        Collections.reverse(adapter.worlds)
                    }

                    adapter.notifyDataSetChanged()
                    val bundle = buildAnalyticsBundle(
                        "world_list_rendered",
                        "adapter_bound"
                    )
                    bundle.putInt("world_count", (scanResult.items as ArrayList<WorldEntry>).size)
                    bundle.putLong(
                        "duration_ms",
                        SystemClock.elapsedRealtime() - openedAtMillis
                    )
                    bundle.putString("activity_recreated", restoredFromState.toString())
                    logInstallFlowEvent(
                        bundle,
                        "install_flow_world_list_rendered"
                    )
                }
                // Shown after the list is bound, and the flag is cleared so the dialog appears
                // once.
                if (showWorldsFindingAfterAutoCreatedWorld) {
                    showWorldsFindingDialog()
                    showWorldsFindingAfterAutoCreatedWorld = false
                }
            }
        }
    }

    /**
     * Turns parsed level.dat values into launch extras. It settles a save version, then derives
     * the block limit, world top, chunk tags, seed and storage flags from it. The version comes
     * from the first int list found under lastOpenedWithVersion, MinimumCompatibleClientVersion or
     * LastOpenedWithVersion, else from StorageVersion. A stored target version raises it, and a
     * created world takes the installed game's version. A non-numeric Generator throws
     * IllegalArgumentException before any extra is written.
     */
    fun applyLevelDatMetadata(
        intent: Intent,
        levelDatData: Map<String, Any?>,
        storedTargetVersion: String?,
        createdWorld: Boolean
    ) {
        var versionValue = WorldsManagerActivity.getIntListFromMap("lastOpenedWithVersion", levelDatData)
        if (versionValue.isEmpty()) {
            versionValue = WorldsManagerActivity.getIntListFromMap("MinimumCompatibleClientVersion", levelDatData)
        }
        if (versionValue.isEmpty()) {
            versionValue = WorldsManagerActivity.getIntListFromMap("LastOpenedWithVersion", levelDatData)
        }
        var modernActorStorage = false
        var realSeed: Long? = null
        var saveVersion: GameVersion? = null
        var versionParsed = false
        if (versionValue.isNotEmpty()) {
            val sb = StringBuilder()
            var i = 0
            while (i < versionValue.size && i <= 3) {
                if (i > 0) sb.append('.')
                sb.append((versionValue[i] as Number).toInt())
                i++
            }
            try {
                saveVersion = GameVersion(sb.toString())
                levelDatData["isBeta"]
                versionParsed = true
            } catch (e: Exception) {
                AppSingleton.recordException(e)
            }
        }
        if (!versionParsed) {
            // Fall back to the level.dat storage version when no usable version list is present
            val storageVersionValue = levelDatData["StorageVersion"]
            val storageVersionName = if (storageVersionValue is Number) {
                // Only storage versions 4 to 7 have a name. Any other number, or none, leaves
                // saveVersion null unless a target version sets it below. A null saveVersion means
                // block limit 99999999, world top 320, chunk tags 44 and 39, no cubiomes and
                // modern actor storage.
                when (storageVersionValue.toInt()) {
                    4 -> "0.16.1"
                    5 -> "1.0.0"
                    6 -> "1.2.0"
                    7 -> "1.2.13.8"
                    else -> null
                }
            } else {
                null
            }
            saveVersion = if (storageVersionName == null) null else GameVersion(storageVersionName)
        }

        val generator = levelDatData["Generator"]
        if (generator !is Number) {
            throw IllegalArgumentException("level.dat Generator is missing")
        }
        val isFlat = generator.toInt() == 2
        val storedTargetVersionValue = levelDatData["IsometricViewerTargetVersion"]
        // TargetVersions.maxVersion combines the target version written into level.dat with the
        // one read from the world folder.
        val targetVersion = TargetVersions.maxVersion(
            if (storedTargetVersionValue is String) TargetVersions.parseVersion(storedTargetVersionValue) else null,
            storedTargetVersion
        )
        // The installed game's version is read only when there is a target version or the world
        // was created here.
        val useInstalledVersion = targetVersion != null || createdWorld
        val installedVersion = if (useInstalledVersion) getCurrentGameVersion() else null
        val installedTargetRaw = installedVersion?.version
        if (targetVersion != null) {
            // With a target version, the save version becomes the larger of the target and the
            // save's own version; a value parseVersion rejects leaves the save version unchanged.
            val baseVersion = TargetVersions.maxVersion(saveVersion?.version, targetVersion)
            try {
                saveVersion = GameVersion(TargetVersions.parseVersion(baseVersion))
            } catch (e: IllegalArgumentException) {
            }
        } else if (createdWorld && installedVersion != null) {
            saveVersion = GameVersion(TargetVersions.parseVersion(installedVersion.version))
        }

        val minecraftTarget = "Minecraft" == gameKind || "Custom" == gameKind
        // This is true only when the installed version was consulted, gameKind is one of the
        // two listed names, and the installed version is missing or unparsable. It skips the
        // versioned block limit and is reported through the compatibilityPolicy property.
        val preserveUnknownTarget = useInstalledVersion && minecraftTarget &&
            (installedTargetRaw == null || GameVersions.parseVersion(installedTargetRaw) == null)

        // This value stays when the target is preserved, when no save version exists, or when the
        // table below throws.
        var maxSupportedBlock = 99999999
        if (!preserveUnknownTarget && saveVersion != null) {
            try {
                // The first threshold above the save version picks the limit. Example: 1.20.15 is
                // not below 1.20.10 but is below 1.20.20, so it gets 867; versions at or above
                // 1.26.50 get 1522.
                var blockLimit = when {
                    saveVersion.compareVersion(VERSION_1_2_13_8) < 0 -> 257
                    saveVersion.compareVersion(VERSION_1_2_14_2) < 0 -> 395
                    saveVersion.compareVersion(VERSION_1_9_0) < 0 -> 436
                    saveVersion.compareVersion(VERSION_1_16_0) < 0 -> 480
                    saveVersion.compareVersion(VERSION_1_19_0) < 0 -> 709
                    saveVersion.compareVersion(VERSION_1_19_80_20) < 0 -> 749
                    saveVersion.compareVersion(VERSION_1_20_10) < 0 -> 839
                    saveVersion.compareVersion(VERSION_1_20_20) < 0 -> 867
                    saveVersion.compareVersion(VERSION_1_20_30_20) < 0 -> 928
                    saveVersion.compareVersion(VERSION_1_20_30_22) < 0 -> 944
                    saveVersion.compareVersion(VERSION_1_21_0) < 0 -> 960
                    saveVersion.compareVersion(VERSION_1_21_10) < 0 -> 1122
                    saveVersion.compareVersion(VERSION_1_21_20) < 0 -> 1189
                    saveVersion.compareVersion(VERSION_1_21_30) < 0 -> 1235
                    saveVersion.compareVersion(VERSION_1_21_110) < 0 -> 1300
                    saveVersion.compareVersion(VERSION_1_26_10) < 0 -> 1366
                    saveVersion.compareVersion(VERSION_1_26_30) < 0 -> 1367
                    saveVersion.compareVersion(VERSION_1_26_50) < 0 -> 1401
                    else -> 1522
                }
                val rawVersion = saveVersion.version
                val versionParts = if (rawVersion == null) null else GameVersions.parseVersion(rawVersion)
                // Two adjustments follow in order: versions below BLOCK_CAP_VERSION are capped at
                // 561, then versions at or above BLOCK_FLOOR_VERSION are raised to at least 970.
                if (versionParts != null && GameVersions.compareVersions(versionParts, GameVersions.BLOCK_CAP_VERSION) < 0) {
                    blockLimit = Math.min(blockLimit, 561)
                }
                val floorVersionParts = GameVersions.parseVersion(rawVersion)
                maxSupportedBlock = if (floorVersionParts != null &&
                    GameVersions.compareVersions(floorVersionParts, GameVersions.BLOCK_FLOOR_VERSION) >= 0
                ) {
                    Math.max(blockLimit, 970)
                } else {
                    blockLimit
                }
            } catch (e: Exception) {
                AppSingleton.analytics.recordException(e)
            }
        }

        val compatibilityPolicy = if (preserveUnknownTarget) "preserve_unknown_target" else "versioned"
        val events = this as WorldsListActivityWithEvents
        events.setAnalyticsProperty("createdWorldCompatibilityPolicy", compatibilityPolicy)
        events.setAnalyticsProperty("createdWorldInstalledTarget", installedTargetRaw ?: "unknown")
        if (preserveUnknownTarget) {
            logWorldEvent("created_world_unknown_target_blocks", gameKind)
        }

        // Both spellings of the experiments key are tried. saved_with_toggled_experiments counts
        // as true when it is true, a non-zero number, 'true' in any case, or a string holding a
        // non-zero integer.
        var experiments: Any? = levelDatData["experiments"]
        if (experiments !is Map<*, *>) {
            experiments = levelDatData["Experiments"]
        }
        val useToggledExperiments = if (experiments is Map<*, *>) {
            when (val savedWithToggledExperiments = experiments["saved_with_toggled_experiments"]) {
                is Boolean -> savedWithToggledExperiments
                is Number -> savedWithToggledExperiments.toInt() != 0
                is String -> if ("true".equals(savedWithToggledExperiments, ignoreCase = true)) {
                    true
                } else {
                    try {
                        Integer.parseInt(savedWithToggledExperiments) != 0
                    } catch (e: Exception) {
                        false
                    }
                }
                else -> false
            }
        } else {
            false
        }

        var worldTop = 320
        if (saveVersion != null) {
            if (saveVersion.compareVersion(VERSION_0_17_0_1) < 0) {
                worldTop = 128
            } else if (saveVersion.compareVersion(VERSION_1_16_220_52) < 0 ||
                saveVersion.compareVersion(VERSION_1_18_0) < 0 && !useToggledExperiments
            ) {
                worldTop = 256
            }
        }

        // Save versions below 1.16.100 get chunk tag 118, others 44; an exception during the
        // comparison keeps 44 and is recorded.
        var chunkVerTag = 44
        if (saveVersion != null) {
            try {
                if (saveVersion.compareVersion(VERSION_1_16_100) < 0) {
                    chunkVerTag = 118
                }
            } catch (e: Exception) {
                AppSingleton.analytics.recordException(e)
            }
        }

        val saveRawVersion = saveVersion?.version
        val emptyDbParts = if (saveRawVersion != null) GameVersions.parseVersion(saveRawVersion) else null
        // Versions below CHUNK_V39_VERSION take the chunk version of the highest threshold they
        // reach, down to 2; versions at or above it, and missing or unparsable versions, get 39.
        val emptyDbChunkVersion = if (emptyDbParts != null &&
            GameVersions.compareVersions(emptyDbParts, GameVersions.CHUNK_V39_VERSION) < 0
        ) {
            when {
                GameVersions.compareVersions(emptyDbParts, GameVersions.CHUNK_V22_VERSION) >= 0 -> 22
                GameVersions.compareVersions(emptyDbParts, GameVersions.CHUNK_V21_VERSION) >= 0 -> 21
                GameVersions.compareVersions(emptyDbParts, GameVersions.CHUNK_V20_VERSION) >= 0 -> 20
                GameVersions.compareVersions(emptyDbParts, GameVersions.CHUNK_V19_VERSION) >= 0 -> 19
                GameVersions.compareVersions(emptyDbParts, GameVersions.CHUNK_V18_VERSION) >= 0 -> 18
                GameVersions.compareVersions(emptyDbParts, GameVersions.CHUNK_V15_VERSION) >= 0 -> 15
                GameVersions.compareVersions(emptyDbParts, GameVersions.CHUNK_V7_VERSION) >= 0 -> 7
                GameVersions.compareVersions(emptyDbParts, GameVersions.CHUNK_V4_VERSION) >= 0 -> 4
                GameVersions.compareVersions(emptyDbParts, GameVersions.CHUNK_V3_VERSION) >= 0 -> 3
                else -> 2
            }
        } else {
            39
        }

        val seedNumber = levelDatData["RandomSeed"]
        if (seedNumber is Number) {
            realSeed = seedNumber.toLong()
        }

        // With no save version, cubiomes counts as unsupported while modern actor storage is on.
        val cubiomesSupported = saveVersion != null && saveVersion.compareVersion(CUBIOMES_VERSION_1_19_0) >= 0

        if (saveVersion == null || saveVersion.compareVersion(VERSION_1_18_20) >= 0) {
            modernActorStorage = true
        }

        val seed = BuildingExporter.generatorSeed(this, realSeed, cubiomesSupported)
        val generatorSeed = BuildingExporter.generatorSeed(this, realSeed, cubiomesSupported)

        // The event names the generator the seed stands for: Long.MIN_VALUE + 1 (written as
        // -9223372036854775807) means off, Long.MIN_VALUE means interpolation, and any other seed
        // means cubiomes.
        val event = when (generatorSeed) {
            -9223372036854775807L -> "generator_off"
            Long.MIN_VALUE -> "generator_interpolation"
            else -> "generator_cubiomes"
        }

        val bundle = AnalyticsBundles.buildWorldFlowBundle(events, event)
        AppSingleton.analytics.logEvent(bundle, event)

        // All extras are written here at the end. realSeed is added only when level.dat has a
        // numeric RandomSeed, and flatLayers only for flat worlds, meaning Generator 2.
        intent.putExtra("maxSupportedBlock", maxSupportedBlock)
        intent.putExtra("worldTop", worldTop)
        intent.putExtra("isWorldFlat", isFlat)
        if (isFlat) {
            intent.putExtra("flatLayers", levelDatData["FlatWorldLayers"] as String?)
        }
        intent.putExtra("chunkVerTag", chunkVerTag)
        intent.putExtra("emptyDbChunkVersion", emptyDbChunkVersion)
        intent.putExtra("seed", seed)
        if (realSeed != null) {
            intent.putExtra("realSeed", realSeed)
        }
        intent.putExtra("cubiomesSupported", cubiomesSupported)
        intent.putExtra("modernActorStorage", modernActorStorage)
    }

    /**
     * Works like readWorldMetadataFromFile through the ContentResolver. level.dat comes from
     * levelDatUri, which must not be null, and the target version comes from targetVersionUri when
     * one is given. A failed target-version read only drops that version. The same failure kinds
     * plus ClassCastException on level.dat log the two world events with the URI and return false.
     */
    fun readWorldMetadataFromUris(intent: Intent, levelDatUri: Uri?, targetVersionUri: Uri?): Boolean {
        try {
            contentResolver.openInputStream(levelDatUri!!).use { stream ->
                val levelDatData = CommonUtils.readNbt(stream)
                var targetVersion: String? = null

                if (targetVersionUri != null) {
                    try {
                        contentResolver.openInputStream(targetVersionUri).use { targetStream ->
                            targetVersion = TargetVersions.readVersionStream(targetStream)
                        }
                    } catch (e: Exception) {
                        if (e !is IOException && e !is SecurityException && e !is IllegalArgumentException) throw e
                        targetVersion = null
                    }
                }

                // A world counts as created when the URI path contains CREATED-, as the file
                // version checks its path.
                val levelDatPath = levelDatUri.path
                applyLevelDatMetadata(
                    intent,
                    levelDatData,
                    targetVersion,
                    levelDatPath != null && levelDatPath.contains("CREATED-")
                )
            }

            return true
        } catch (e: Exception) {
            if (e !is IOException && e !is SecurityException && e !is ClassCastException && e !is IllegalArgumentException) throw e
            val uri = levelDatUri?.toString() ?: "saf_null"

            logWorldEvent(
                "world_level_dat_missing",
                uri
            )

            logWorldEvent(
                "error_detecting_world_flat",
                uri
            )

            AppSingleton.analytics.recordException(Exception("Unable to read world generator metadata", e))

            return false
        }
    }
}

/**
 * The editor saved a world and asked for it to be handed to the game: [requestId] names its staged export request
 * (PlacementSettingsUi.writeExportRequest); the export offer dialog runs it. Nothing happens without a request.
 */
fun BuildingExporter.handleSavedWorldExport(activity: WorldsListActivity, requestId: String?) {
    if (requestId == null || !PlacementSettingsUi.getExportRequestFile(activity, requestId).isFile) return
    val manager = activity.supportFragmentManager
    // No dialog is shown while state is saved or while one with this tag is already present, so
    // repeated calls show it at most once.
    if (manager.isStateSaved || manager.findFragmentByTag("editor_export_offer") != null) return
    val dialog = com.talderex.isometricviewer.engine.ExportDialogFragment()
    dialog.arguments = Bundle().apply { putString("id", requestId) }
    dialog.show(manager, "editor_export_offer")
}

/**
 * The seed the placement's terrain generator gets, after the "world_generator" placement setting: Long.MIN_VALUE + 1
 * with the generator off, Long.MIN_VALUE for interpolation (also when the world has no numeric seed or its version
 * has no cubiomes support), else the world's own seed.
 */
fun BuildingExporter.generatorSeed(activity: WorldsListActivity, realSeed: Long?, cubiomesSupported: Boolean): Long {
    // Mode 0 is MODE_PRIVATE, the same placement_settings file onWorldClicked writes. A missing
    // setting reads as cubiomes, so the world's own seed is used whenever it exists and cubiomes
    // is supported.
    val generator = activity.getSharedPreferences("placement_settings", 0).getString("world_generator", "cubiomes")
    return when {
        generator == "off" -> Long.MIN_VALUE + 1
        generator == "interpolation" || realSeed == null || !cubiomesSupported -> Long.MIN_VALUE
        else -> realSeed
    }
}
