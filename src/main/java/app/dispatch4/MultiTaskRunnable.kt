/*
 * Runs one of many deferred jobs chosen by taskId, each reading its inputs from five untyped slots
 * that the caller fills in a fixed order for that job. Each branch casts the slots back to
 * concrete types, so a slot of the wrong type fails with ClassCastException only when run()
 * executes, not when the object is built. Many ids just forward the slots to a static helper; the
 * rest style system bars, build a banner view, compare a world fingerprint, move placement
 * cameras, capture edited cells, refresh likes, finish opening or restoring a world, release an
 * audio track or settle a future. Nothing is kept between runs beyond the five slots and the id.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch4

import android.app.Activity
import android.content.Context
import android.media.AudioTrack
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.DocumentsContract
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast

import androidx.fragment.app.p1_2

import com.applovin.impl.b9_2
import com.applovin.impl.c3_2
import com.applovin.impl.f1_2
import com.applovin.impl.g3_2
import com.applovin.impl.l6
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.r2_2
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinAd
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R
import com.talderex.buildingsformcpe.WorldsListActivityWithEvents
import com.talderex.isometricviewer.BackupsListActivity
import com.talderex.isometricviewer.WorldsListActivity
import com.talderex.isometricviewer.WorldsManagerActivity
import com.talderex.isometricviewer.addon.AppendHelper
import com.talderex.isometricviewer.engine.BackupOperation
import com.talderex.isometricviewer.engine.BuildingPlacer2
import com.talderex.isometricviewer.engine.CacheLease
import com.talderex.isometricviewer.engine.ChunkedObject
import com.talderex.isometricviewer.engine.EditorController
import com.talderex.isometricviewer.engine.IsometricEditorPresenter
import com.talderex.isometricviewer.engine.MainActivity
import com.talderex.isometricviewer.engine.PlacementEntryPoint
import com.talderex.isometricviewer.engine.PlacementRecovery
import com.talderex.isometricviewer.engine.PlacingScreen2D
import com.talderex.isometricviewer.engine.SavedWorldConflictDialog
import com.talderex.isometricviewer.engine.SavedVersionChoiceException
import com.talderex.isometricviewer.engine.SceneCamera
import com.talderex.isometricviewer.engine.World
import com.talderex.isometricviewer.engine.FileOps
import com.talderex.isometricviewer.engine.WorldReadFailure
import com.talderex.isometricviewer.shizuku.ShizukuWorlds
import com.google.common.util.concurrent.ListenableFuture
import com.ironsource.adapters.inmobi.interstitial.InMobiInterstitialAdapter
import com.ironsource.adapters.inmobi.rewarded.InMobiRewardedAdapter
import com.ironsource.g5_2
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.se_2
import com.ironsource.vb_2
import com.moloco.sdk.internal.publisher.j0_2
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import com.ysocorp.ysonetwork.YNManager
import com.ysocorp.ysonetwork.enums.YNEnumPlacementType

import app.dispatch6.Logger2
import common.MenuCallback

import text.BuilderUtils

import app.buildings.AnalyticsBundles
import app.buildings.LikeRepository
import app.building.BuildingCardFragment
import app.building.LikeStateHandler
import app.tasks.BackgroundTask
import app.archive.ZipUtils
import network.NetworkClient
import holders.ComponentRef
import audio.AudioPool
import render.TrackEvent
import app.worlds.DialogClickListener
import worlds.WorldOpenResult
import app.worlds.ProgressDialogFragment2
import app.worlds.WorkerResult
import app.worlds.WorldDialogBuilder
import app.worlds.WorldEntry
import app.worlds.WorldTaskHolder

import concurrent.AuthorHubFragment
import concurrent.CancelState
import concurrent.ResultFuture
import concurrent.RunState

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.security.MessageDigest
import java.util.Arrays
import java.util.HashSet
import java.util.Locale

import org.json.JSONObject

/**
 * Slots are declared in the order primary, tertiary, quaternary, quinary, secondary, so the fifth
 * constructor argument lands in secondary; every branch of run() reads them in that same
 * positional order.
 */
class MultiTaskRunnable(
    val primary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
    val quinary: Any?,
    val secondary: Any?,
    val taskId: Int
) : Runnable {

    /**
     * Reorders its arguments so the anchor view goes into secondary and the rest into the first
     * four slots, and fixes taskId to 1, matching the casts in branch 1.
     */
    constructor(popup: f1_2, anchorView: View, container: FrameLayout, observer: ViewTreeObserver, presenter: b9_2) :
        this(popup, container, observer, presenter, anchorView, 1)

    /**
     * Ids 0 to 19 have their own branch; any other value, negatives included, falls to the
     * future-settling branch at the end.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                // Applies edge-to-edge bar styling to the activity window, with one dark-mode flag
                // worked out for each of the two styles.
                val chunkData = primary as androidx.activity.EdgeToEdgeImpl
                val bundleA = tertiary as androidx.activity.SystemBarStyle
                val bundleB = quaternary as androidx.activity.SystemBarStyle
                val activity = quinary as BuildingsTabsActivity
                val fragmentView = secondary as View

                val window: Window = activity.window
                // Each style decides dark mode from the view's resources; the result is cast to
                // Boolean, so a lambda returning anything else throws here before setUp runs.
                val darkA = bundleA.detectDarkMode.invoke(fragmentView.resources) as Boolean
                val darkB = bundleB.detectDarkMode.invoke(fragmentView.resources) as Boolean

                chunkData.setUp(bundleA, bundleB, window, fragmentView, darkA, darkB)
            }
            1 -> {
                // Forwards popup, anchor view, container, observer and presenter to f1_2.a in that
                // order.
                f1_2.a(primary as f1_2,
                    secondary as View,
                    tertiary as FrameLayout,
                    quaternary as ViewTreeObserver,
                    quinary as b9_2)
            }
            2 -> {
                // Forwards the five slots to l6.e unchanged except for the casts.
                l6.e(primary as l6,
                    tertiary as String,
                    quaternary as c3_2,
                    quinary as Activity,
                    secondary as MaxAdFormat)
            }
            3 -> {
                // Forwards the slots to MediationServiceImpl.c; both map slots are cast only to
                // MutableMap with unchecked element types.
                MediationServiceImpl.c(primary as MediationServiceImpl,
                    tertiary as g3_2,
                    quaternary as MutableMap<*, *>,
                    quinary as MutableMap<*, *>,
                    secondary as Activity)
            }
            4 -> {
                // Forwards the slots to r2_2.f with the lifecycle, ad, container and activity.
                r2_2.f(primary as r2_2,
                    tertiary as androidx.lifecycle.Lifecycle,
                    quaternary as AppLovinAd,
                    quinary as ViewGroup,
                    secondary as Activity)
            }
            5 -> {
                // Forwards the slots to EventServiceImpl.b; the three map slots carry no checked
                // key or value types.
                EventServiceImpl.b(primary as EventServiceImpl,
                    tertiary as String,
                    quaternary as MutableMap<*, *>,
                    quinary as MutableMap<*, *>,
                    secondary as MutableMap<*, *>)
            }
            // Creates the banner view and reports the load result to the listener
            6 -> {
                val mediationExecutor = primary as com.velvovik.mediation.core.a_2
                val errorHandler = tertiary as com.velvovik.adapters.ironsource.core.e_2
                val listener = quaternary as com.velvovik.mediation.core.m_2
                val callback = quinary as com.velvovik.mediation.core.n_2
                val callback2 = secondary as BannerAdListener

                try {
                    // Attaches the error handler ahead of view creation, so the executor already
                    // holds it if createView throws.
                    mediationExecutor.setListener(errorHandler)
                    val view = listener.createView(callback, errorHandler)
                    // A hidden or gone view is made visible before it is handed on; a view that is
                    // already visible is left as is.
                    if (view.visibility != View.VISIBLE) {
                        view.visibility = View.VISIBLE
                    }
                    // When the view has no layout params yet, the callback cast to b_2 supplies
                    // them; either way the params are copied into new FrameLayout params before
                    // success is reported.
                    val lp = view.layoutParams
                        ?: (callback as com.velvovik.internal.content.banner.b_2).q0()
                    callback2.onAdLoadSuccess(view, FrameLayout.LayoutParams(lp))
                } catch (th: Throwable) {
                    if (j0_2.y(errorHandler, 6)) {
                        val sb = BuilderUtils.builderOf(mediationExecutor.getSourceName() + ": Create ad view failed", ' ')
                        sb.append(Log.getStackTraceString(th))
                        com.velvovik.internal.services.n_2.q(6, errorHandler, sb.toString())
                    }
                    callback2.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 0, th.message)
                    errorHandler.b()
                }
            }
            // Flags the editor when the SAF source world no longer matches the fingerprint taken at open
            7 -> {
                // The world is looked up by name under sourceParent inside the granted tree, using
                // the activity's content resolver.
                val expectedFingerprint = primary as ByteArray
                val launchActivity = tertiary as MainActivity
                val sourceTree = quaternary as Uri
                val sourceParent = quinary as String
                val sourceName = secondary as String
                val resolver = launchActivity.contentResolver
                val sourceWorld = FileOps.findSafChild(
                    sourceParent,
                    sourceTree,
                    sourceName,
                    resolver)
                // A missing world only logs a message; sourceChanged keeps whatever value it had.
                if (sourceWorld != null) {
                    // A fresh SHA-256 digest is fed by fingerprintSafTree walking the world's
                    // documents with a new 131,072-byte buffer and an empty visited set, then
                    // compared byte for byte with Arrays.equals, so one differing byte in the
                    // 32-byte result counts as a change.
                    val actual = MessageDigest.getInstance("SHA-256")
                    FileOps.fingerprintSafTree(
                        resolver,
                        sourceTree,
                        DocumentsContract.getDocumentId(sourceWorld),
                        "",
                        actual,
                        ByteArray(131_072),
                        HashSet()
                    )
                    if (!Arrays.equals(expectedFingerprint, actual.digest())) {
                        // This branch only ever sets the flag to true, so a mismatch stays flagged
                        // once found.
                        launchActivity.sourceChanged = true
                        Logger2.log(launchActivity.getString(R.string.editor_source_changed))
                    }
                } else {
                    Logger2.log("Original SAF world is missing")
                }
            }
            8 -> {
                val camera = primary as SceneCamera
                val overlay = tertiary as PlacingScreen2D
                val source = quaternary as PlacementEntryPoint
                val destination = quinary as PlacementEntryPoint
                val activity = secondary as MainActivity
                // Follow distance is viewDistance times 16 times 0.75, floored at 64: viewDistance
                // 4 gives 48, which is raised to 64, while viewDistance 10 gives 120.
                val offset = (overlay.world.viewDistance * 16 * 0.75f).coerceAtLeast(64f)
                camera.follow(overlay.building, source, destination, offset)
                // Only X and Z move to the destination, scaled by 32 (destination x of 3 becomes
                // 96); Y keeps the renderer camera's current height, and updateView must follow
                // setPosition for the move to take effect.
                val fc = activity.engineHost().getRenderer().camera
                fc.setPosition(
                    destination.x * 32.0f,
                    fc.position.values[1],
                    destination.z * 32.0f
                )
                fc.updateView()
            }
            9 -> {
                val camera = primary as SceneCamera
                val placer = tertiary as BuildingPlacer2
                val source = quaternary as PlacementEntryPoint
                val destination = quinary as PlacementEntryPoint
                val activity = secondary as MainActivity
                // Same follow-distance rule as id 8, so viewDistance 6 gives 72.
                val offset = (placer.world.viewDistance * 16 * 0.75f).coerceAtLeast(64f)
                camera.follow(placer.building, source, destination, offset)
                // Push camera offsets back to placer and engine camera
                placer.offsetX = camera.offsetX
                placer.offsetY = camera.offsetY
                placer.offsetZ = camera.offsetZ
                // Unlike id 8, all three coordinates come from the scene camera, so the engine
                // camera also takes its height.
                val fc = activity.engineHost().getRenderer().camera
                fc.setPosition(camera.cameraX, camera.cameraY, camera.cameraZ)
                fc.updateView()
            }
            10 -> {
                val chunked: ChunkedObject = primary as World
                val controller = tertiary as EditorController
                val sender = quaternary as IsometricEditorPresenter
                val added = quinary as JSONObject
                val removed = secondary as JSONObject
                // Cells are captured only while the world is open and the presenter found for the
                // controller's activity is the very instance that sent the change (reference
                // equality), so changes from a replaced presenter are dropped.
                if (!chunked.closed && AppendHelper.findPresenter(controller.activity) === sender) {
                    chunked.captureAffectedCells(added, removed)
                }
            }
            11 -> {
                // Forwards the init request, context and listener to vb_2.a.b in slot order.
                vb_2.a.b(primary as LevelPlayInitRequest,
                    tertiary as se_2,
                    quaternary as Context,
                    quinary as g5_2,
                    secondary as LevelPlayInitListener)
            }
            12 -> {
                // Forwards the request, activity, placement type and string to YNManager.c.
                YNManager.c(primary as YNManager,
                    tertiary as YNManager.YNRequest,
                    quaternary as Activity,
                    quinary as YNEnumPlacementType,
                    secondary as String)
            }
            13 -> {
                // Forwards the view, string, x_2 instance, WebView and Uri to x_2.a.
                com.vungle.ads.internal.ui.x_2.a(primary as com.vungle.ads.internal.ui.view.n_2,
                    tertiary as String,
                    quaternary as com.vungle.ads.internal.ui.x_2,
                    quinary as WebView,
                    secondary as Uri)
            }
            14 -> {
                // Forwards to the interstitial adapter's static a; the Long slot must hold a boxed
                // Long, not an Int.
                InMobiInterstitialAdapter.a(primary as InMobiInterstitialAdapter,
                    tertiary as Context,
                    quaternary as Long,
                    quinary as InterstitialAdListener,
                    secondary as AdData)
            }
            15 -> {
                // Same as id 14 but for the rewarded adapter and its listener.
                InMobiRewardedAdapter.b(primary as InMobiRewardedAdapter,
                    tertiary as Context,
                    quaternary as Long,
                    quinary as RewardedVideoAdListener,
                    secondary as AdData)
            }
            // Like status refresh after async submission
            16 -> {
                val fragment = primary as BuildingCardFragment
                val building = tertiary as BuildingOnline
                val inProgress = quaternary as kotlin.jvm.internal.Ref.BooleanRef
                val pending = quinary as kotlin.jvm.internal.Ref.BooleanRef
                val status = secondary as kotlin.jvm.internal.Ref.ObjectRef<app.buildings.LikeState>
                // Runs only while the fragment is attached and still has a view; otherwise the
                // refresh is dropped. The new LikeStateHandler gets the same BooleanRef and
                // ObjectRef holders that were passed in, so its updates land in those shared
                // values, with false as its third argument.
                if (fragment.isAdded && fragment.view != null) {
                    LikeRepository.fetchLikeStates(
                        listOf(building),
                        LikeStateHandler(fragment, inProgress, false, pending, building, status)
                    )
                }
            }
            // Handles the result of reading the selected world
            17 -> {
                val activity = primary as WorldsListActivity
                val taskHolder = tertiary as WorldTaskHolder
                val source = quaternary as WorldOpenResult
                val entry = quinary as WorldEntry
                val menu = secondary as MenuCallback
                // All handling is skipped if the activity is finishing, destroyed or paused, or if
                // worldCopyRunning is already true; compareAndSet both tests and claims that flag,
                // so two results cannot both get past this point.
                if (!activity.isFinishing && !activity.isDestroyed && !activity.paused && activity.worldCopyRunning.compareAndSet(false, true)) {
                    // The result of this compareAndSet is ignored, so a holder that is already
                    // running does not stop the branch.
                    taskHolder.running.compareAndSet(false, true)
                    activity.worldCopyPending = false
                    val error = source.error
                    val success = source.ok
                    // A saved-version conflict opens a choice dialog instead of taking the error
                    // path; checking the saved_world_version tag first keeps it to a single
                    // dialog, and a world with no lastPlayed passes gameTime 0.
                    if (error is SavedVersionChoiceException) {
                        activity.dismissLoadingDialog()
                        if (activity.supportFragmentManager.findFragmentByTag("saved_world_version") == null) {
                            val args = Bundle()
                            args.putString("token", error.versionName)
                            args.putLong("appTime", error.timestamp)
                            args.putLong("gameTime", entry.lastPlayed?.time ?: 0L)
                            SavedWorldConflictDialog().apply { arguments = args }
                                .show(activity.supportFragmentManager, "saved_world_version")
                        }
                    } else {
                        // Read errors are reported, classified and shown as a retry dialog if the
                        // activity is still alive, then logged with the failure key and the
                        // entry's source name lowercased under Locale.ROOT, so the value does not
                        // change with device language.
                        if (error != null) {
                            AppSingleton.instance.reportError(error)
                            val failure = WorldReadFailure.classify(error)
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                val dialogBuilder = WorldDialogBuilder(activity)
                                dialogBuilder.setTitle(R.string.error)
                                dialogBuilder.setMessage(failure.messageResId)
                                dialogBuilder.setPositiveButton(R.string.try_again, DialogClickListener(activity, 2))
                                    .setNegativeButton(R.string.cancel, null)
                                    .show()
                            }
                            val bundle = activity.buildWorldFlowBundle(entry, "world_open_failed", failure.key)
                            bundle.putString("read_source", entry.source.name.lowercase(Locale.ROOT))
                            activity.logEventWithBundle(bundle, "world_read_failed")
                        }
                        if (success) {
                            // The extras from the read become the selected version; a toast is
                            // shown only when they carry editor_saved_app_copy set to true.
                            activity.selectedWorldVersion = source.editingExtras
                            val extras = activity.selectedWorldVersion
                            if (extras != null && extras.getBoolean("editor_saved_app_copy")) {
                                Toast.makeText(activity, R.string.saved_world_opened, Toast.LENGTH_LONG).show()
                            }
                            // inPlace and copied from the result decide how the world is accessed
                            // later, and the folder is chosen from copied.
                            activity.canAccessScopedStorage = source.inPlace
                            activity.selectedWorldUsesAppStorage = source.copied
                            // App-storage worlds point at tempWorldsDir; otherwise selectedFolder is
                            // cleared.
                            activity.selectedFolder = if (activity.selectedWorldUsesAppStorage) activity.tempWorldsDir else null
                            // The result's name replaces the entry's name before the entry becomes
                            // the selected world, so later steps use the name the read produced.
                            entry.name = source.name
                            activity.worldFolderName = entry.name
                            activity.selectedWorld = entry
                        } else {
                            // A failure without a conflict is also logged as a load event with the
                            // classified key.
                            activity.logWorldLoadEvent("failed", WorldReadFailure.classify(error).key)
                        }
                        // The launch or cleanup below acts on the activity and entry held by the
                        // menu callback, which are separate references from those in the slots.
                        val menuActivity = menu.activity as WorldsListActivity
                        val menuEntry = menu.entry as WorldEntry
                        if (success) {
                            menuActivity.launchWorld(menuActivity.getLaunchMode())
                        } else {
                            // On failure the loading dialog is dismissed only if present and the
                            // menu's activity is not paused, two analytics events are logged, and
                            // canClickOnWorld is restored so another world can be picked.
                            val fr: androidx.fragment.app.DialogFragment? =
                                menuActivity.supportFragmentManager.findFragmentByTag("loadingDialog") as ProgressDialogFragment2?
                            if (fr != null && !menuActivity.paused) {
                                fr.dismiss()
                            }
                            val b = AnalyticsBundles.buildWorldFlowBundle(menuActivity as WorldsListActivityWithEvents, "error_opening_world")
                            AppSingleton.instance.logEvent(b, "error_opening_world")
                            menuActivity.logInstallFlowEvent(menuActivity.buildWorldFlowBundle(menuEntry, "world_open_failed", "copy_to_app_failed"), "install_flow_world_open_failed")
                            menuActivity.canClickOnWorld = true
                        }
                    }
                }
            }
            // Backup restore worker: restores a world from its backup folder or zip archive
            18 -> {
                val activity = primary as WorldsManagerActivity
                val worldFolderName = tertiary as String
                val operation = quaternary as BackupOperation
                val entry = quinary as WorldEntry
                val cacheLease = secondary as CacheLease
                // Archives are extracted into a cache folder named from unzipped_ and the world
                // folder name via p1_2.f; the finally block deletes it even on the folder path,
                // where it was never filled.
                val tempDb = File(activity.cacheDir, p1_2.f("unzipped_", worldFolderName))
                var sourceToInspect = tempDb
                var databasePath = tempDb
                val result = WorkerResult()
                try {
                    // Waits for a parent operation, if there is one, before touching files; an
                    // exception from the wait goes to the catch like any other failure.
                    operation.parent?.await()
                    val backupRoot = BackupsListActivity.backupDirectory(activity.applicationContext)
                    val archiveFile = File(backupRoot, "$worldFolderName.zip")
                    // A zip archive wins over a plain backup folder of the same name; the temp
                    // folder is wiped and recreated first so leftovers from an earlier extraction
                    // cannot mix in.
                    if (archiveFile.exists()) {
                        FileOps.deleteRecursively(tempDb)
                        tempDb.mkdirs()
                        ZipUtils.extractWithBackup(
                            archiveFile.absolutePath,
                            tempDb.absolutePath,
                            null
                        )
                        // source.txt from older backups must be removed; if it exists and cannot
                        // be deleted, the restore stops with IOException.
                        val legacy = File(tempDb, "source.txt")
                        if (legacy.exists() && !legacy.delete()) {
                            throw IOException("Cannot remove legacy backup metadata")
                        }
                        databasePath = File(tempDb, "db")
                        sourceToInspect = tempDb
                    } else {
                        sourceToInspect = File(backupRoot, worldFolderName)
                        databasePath = File(sourceToInspect, "db")
                    }
                    // Both paths need a db folder; for world Foo the message reads backup db
                    // folder not found: Foo.
                    if (!databasePath.exists()) {
                        throw FileNotFoundException("backup db folder not found: $worldFolderName")
                    }
                    when {
                        // Shizuku-managed world
                        entry.formatVersion == 3 -> {
                            // Format 3 needs a valid world directory plus non-null label and
                            // subtitle; a missing piece or a false result from
                            // replaceWorldFromFolder becomes one IOException.
                            val worldId = entry.label
                            val displayName = entry.subtitle
                            if (!FileOps.isValidWorldDirectory(sourceToInspect)
                                || worldId == null
                                || displayName == null
                                || !ShizukuWorlds.replaceWorldFromFolder(
                                    activity,
                                    worldId,
                                    sourceToInspect,
                                    displayName
                                )
                            ) {
                                throw IOException("Cannot restore Shizuku world backup")
                            }
                        }
                        // World kept in the app's own storage
                        entry.formatVersion == 1 -> {
                            // Format 1 restores into tempWorldsDir: a full world directory is
                            // copied and its placement data recovered, otherwise only the db
                            // folder is restored.
                            val targetFolder = File(activity.tempWorldsDir, worldFolderName)
                            targetFolder.mkdirs()
                            if (FileOps.isValidWorldDirectory(sourceToInspect)) {
                                FileOps.restoreWorld(sourceToInspect, targetFolder)
                                PlacementRecovery.restoreManualWorld(
                                    activity.noBackupFilesDir,
                                    activity.cacheDir,
                                    sourceToInspect,
                                    targetFolder
                                )
                            } else {
                                FileOps.restoreDatabase(
                                    databasePath,
                                    File(targetFolder, "db")
                                )
                            }
                        }
                        // On API 30 and later, other formats go through the storage access
                        // framework; both the primary path and a persisted tree permission are
                        // required, and either one missing throws before anything is written.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                            val treeUri = activity.worldsPrimaryPath ?: throw Exception("filesPrimary is null. Пути не готовы.")
                            val targetTreeUri = activity.findPersistedTreeUri(treeUri)
                                ?: throw Exception("Нет прав доступа к Minecraft")
                            if (FileOps.isValidWorldDirectory(sourceToInspect)) {
                                FileOps.restoreSafWorld(
                                    activity.contentResolver,
                                    targetTreeUri,
                                    activity.worldsPrimaryPath,
                                    worldFolderName,
                                    sourceToInspect,
                                    com.velvovik.internal.services.s_2(17)
                                )
                            } else {
                                FileOps.restoreSafDatabase(
                                    activity.contentResolver,
                                    targetTreeUri,
                                    "${activity.worldsPrimaryPath}/$worldFolderName",
                                    databasePath
                                )
                            }
                        }
                        else -> {
                            // Below API 30, other formats are written straight to the file path
                            // under worldsFolderPath.
                            val targetFolder = File(activity.worldsFolderPath, worldFolderName)
                            // Same full-world versus db-only choice as format 1, but written under
                            // worldsFolderPath.
                            if (FileOps.isValidWorldDirectory(sourceToInspect)) {
                                FileOps.restoreWorld(sourceToInspect, targetFolder)
                                PlacementRecovery.restoreManualWorld(
                                    activity.noBackupFilesDir,
                                    activity.cacheDir,
                                    sourceToInspect,
                                    targetFolder
                                )
                            } else {
                                FileOps.restoreDatabase(
                                    databasePath,
                                    File(targetFolder, "db")
                                )
                            }
                        }
                    }
                    // Success finishes the operation with no error and clears failure state before
                    // cleanup runs.
                    operation.finish(null)
                    result.done = true
                    result.notFound = false
                    result.failure = null
                } catch (failure: Throwable) {
                    // The failure is recorded and the operation finished with it; it is reported
                    // only if notFound is still false after setFailure and it is an Exception, so
                    // Errors are never reported here.
                    result.setFailure(failure)
                    operation.finish(failure)
                    if (!result.notFound && failure is Exception) {
                        AppSingleton.instance.reportError(failure)
                    }
                } finally {
                    // Fails the operation with the recorded failure if nothing above completed it.
                    if (!operation.completed.get()) operation.fail(result.getFailure())
                    // Nested finally blocks let cleanup, lease closing and the UI callback each
                    // run even if the step before throws; their own failures are only recorded on
                    // result.
                    try {
                        FileOps.deleteRecursively(tempDb)
                    } catch (cleanupFailure: Throwable) {
                        result.setFailure(cleanupFailure)
                    } finally {
                        try {
                            cacheLease.close()
                        } catch (leaseFailure: Throwable) {
                            result.setFailure(leaseFailure)
                        } finally {
                            // The UI outcome depends only on result.done: success notifies the
                            // backups list, otherwise an error string is shown, the no-backup
                            // message when notFound is set.
                            if (result.done) {
                                BackupsListActivity.onRestoreSucceeded()
                            } else {
                                BackupsListActivity.showRestoreError(
                                    if (result.notFound) {
                                        R.string.there_is_no_backup_for_this_world
                                    } else {
                                        R.string.error
                                    }
                                )
                            }
                        }
                    }
                }
            }
            // Releases the audio track and the shared release executor
            19 -> {
                val audioRecord = primary as AudioTrack
                val listener = tertiary as ComponentRef?
                val mainHandler = quaternary as Handler
                val recordingRef = quinary as TrackEvent
                val executor = secondary as NetworkClient
                try {
                    // flush comes before release; the finally block still runs if either call
                    // throws.
                    audioRecord.flush()
                    audioRecord.release()
                } finally {
                    // The listener is notified through a posted BackgroundTask only if it exists
                    // and the handler's looper thread is still alive, so nothing is posted to a
                    // dead thread.
                    if (listener != null && mainHandler.looper.thread.isAlive) {
                        mainHandler.post(BackgroundTask(24, listener, recordingRef))
                    }
                    executor.close()
                    // Release reference to thread pool
                    synchronized(AudioPool.lock) {
                        // The shared executor is reference counted under AudioPool.lock: a count
                        // of 1 drops to 0, so the pool is shut down and nulled, while a count of 2
                        // drops to 1 and the pool stays.
                        AudioPool.refCount--
                        if (AudioPool.refCount == 0) {
                            AudioPool.executor.shutdown()
                            AudioPool.executor = null
                        }
                    }
                }
            }
            else -> {
                // Settles a future for any taskId outside 0 to 19.
                val resultFuture = primary as ResultFuture
                val cancelState = tertiary as AuthorHubFragment
                val running = quaternary as ListenableFuture<*>
                val target = quinary as ListenableFuture<*>
                val source = secondary as CancelState
                // When the result is already done, the fragment is told the running future
                // finished; cancel(false) below never interrupts a running task.
                if (resultFuture.isDone) {
                    cancelState.onFutureDone(running)
                } else if (target.isCancelled) {
                    // Cancel the task only if it has not started yet
                    if (source.compareAndSet(RunState.NOT_RUN, RunState.CANCELLED)) {
                        resultFuture.cancel(false)
                    }
                }
            }
        }
    }
}
