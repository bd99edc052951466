/*
 * Packs one of many small jobs into a Runnable: kind picks the job, and first, second and third
 * carry its arguments, which run() casts to the types that job needs. The jobs range from plain
 * forwarding to ad and analytics libraries, to UI updates that first check the target view,
 * adapter or screen is still current, to file work on worlds such as zipping, deleting and
 * rewriting level.dat. Arguments that do not match a branch's casts fail only when run() executes,
 * and any kind outside 0..28 runs the property-update branch. The export and rename jobs clear a
 * static in-progress flag in finally and then hand their outcome to the UI thread.
 */
package app.dispatch7

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.a_2
import androidx.fragment.app.p1_2
import androidx.recyclerview.widget.RecyclerView

import properties.f_2

import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.inject.Provider

import app.archive.ToastHelper
import app.archive.ZipUtils

import app.buildings.BuildingCatalogAdapter
import app.buildings.BuildingCatalogUtils
import app.buildings.DialogToShow
import app.buildings.ImageLoader
import app.buildings.LikedBuildingRef
import app.buildings.LikeStateCache
import app.buildings.LikedBuildingsFragment
import app.buildings.SettingsStore
import app.buildings.SocialBuildingCardRequest
import app.buildings.SocialRepository

import com.facebook.cache.common.CacheKey

import app.core4.MessageSender
import app.core4.ListenerSocket
import app.core4.ReaderState
import app.core4.SecureHolder
import app.core4.ServerHolder
import app.core4.SessionState

import app.dispatch2.DownloadResponseCallback
import app.dispatch3.StringUtils

import app.shared.ResourceCache
import app.shared.ResourceLoader

import app.support.util.BaseHelper

import app.tasks.BackgroundTask

import app.view.ViewUtils

import app.worlds.BaseDialogFragment
import app.worlds.MainThreadTask
import app.worlds.WorldEntry
import worlds.EventLogger
import app.worlds.WorldSkeleton

import callback.Callback1

import com.applovin.impl.mediation.ads.h_2
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.R
import com.talderex.buildingsformcpe.SortingActivity
import com.talderex.buildingsformcpe.WorldExportTargetReceiver
import com.talderex.isometricviewer.DeferredDraweeView
import com.talderex.isometricviewer.WorldsListActivity
import com.talderex.isometricviewer.WorldsManagerActivity
import com.talderex.isometricviewer.engine.EngineAction
import com.talderex.isometricviewer.engine.FileOps
import com.talderex.isometricviewer.engine.PlacementSettingsUi
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessagingService
import com.inmobi.media.b70
import com.inmobi.media.gn0
import com.inmobi.media.r3_2
import com.inmobi.media.u9_2
import com.inmobi.media.yf0
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.ironsource.adapters.pangle.banner.PangleBannerAdapter
import com.ironsource.adapters.pangle.banner.PangleBannerListener
import com.vungle.ads.internal.util.q_2
import com.vungle.ads.internal.util.t_2


import coordination.Coordinator

import experiments.ExperimentTracker

import exposure.ExposureParams



import com.facebook.imagepipeline.image.EncodedImage

import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.AppMetricaLibraryAdapterConfig
import io.appmetrica.analytics.impl.e0_2
import io.appmetrica.analytics.impl.y1_2
import io.appmetrica.analytics.plugins.PluginErrorDetails

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets

import lists.ListSource
import lists.ParamList

import media.Config
import media.Environment

import app.tagged.Metadata

import org.json.JSONObject

import personalization.ArmResponse


import playback.ComponentHolder
import playback.Session

import players.PlayerInfo

import properties.PropertyManager
import properties.PropertyUpdater


import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.DraweeView
import com.facebook.imagepipeline.request.ImageRequest as RenderRequest

import results.ResultListener
import results.ResultPair

import surfaces.SurfaceHelper


import app.archive.ArchiveCallback

/**
 * Nothing checks that first, second and third fit kind until run() casts them; a non-nullable cast
 * such as third as String also throws when the value is null.
 */
class TaskRunnable(val kind: Int, val first: Any?, val second: Any?, val third: Any?) : Runnable {

    // Argument orders used by call sites that pass the string value first or second.
    constructor(first: Any?, third: String?, second: Any?, kind: Int) : this(kind, first, second, third)

    /**
     * Same mapping as the other secondary constructor, but with the String placed ahead of first;
     * in both cases the String ends up in third.
     */
    constructor(third: String?, first: Any?, second: Any?, kind: Int) : this(kind, first, second, third)

    override fun run() {
        when (kind) {
            0 -> r3_2.a(first as r3_2, second as b70, third as String)
            1 -> u9_2.a(first as u9_2, second as ViewGroup, third as gn0)
            2 -> yf0.b(first as InMobiUnifiedIdInterface, second as JSONObject, third as Error)
            // The pair's key and value go to onResult together with the exception, which must be
            // non-null because the cast to Exception rejects null.
            3 -> (second as ResultListener).onResult((first as ResultPair).key, (first as ResultPair).value, third as Exception)
            4 -> {
                val resourceLoader = first as ResourceLoader
                val token = second as CacheKey
                val request = third as EncodedImage
                // The cache is fetched before loading, so the finally block can still store the
                // entry when load throws.
                val cache = resourceLoader.cache as ResourceCache
                try {
                    resourceLoader.load(token, request)
                } finally {
                    // Whether load succeeds or throws, the image is stored under token and only
                    // then closed, so putEntry runs while the image is still open.
                    cache.putEntry(token, request)
                    request.close()
                }
            }

            5 -> {
                val target = first as DeferredDraweeView
                val path = third as String
                val imageFile = second as File
                // The image is set only if the view's tag still equals this path, so a view
                // rebound to another path after the job was posted keeps its newer image.
                if (target.tag == path) {
                    val handler = ImageLoader.mainHandler
                    target.setImageURI(Uri.fromFile(imageFile))
                }
            }

            6 -> {
                val adapter = first as BuildingCatalogAdapter
                val recyclerView = second as RecyclerView
                val keys = third as Set<String>
                // Identity check: keys are pushed only while the adapter is still attached to the
                // same RecyclerView instance that was captured when the job was made.
                if (adapter.recyclerView === recyclerView) {
                    adapter.notifyKeysChanged(keys)
                }
            }

            7 -> {
                val fragment = first as LikedBuildingsFragment
                val root = second as View
                val entryId = third as String
                // A card is built only while the fragment is resumed, still shows the same root
                // view and its adapter lacks the entry; otherwise the id is just dropped from
                // likedIds.
                if (fragment.isResumed && fragment.view === root && !fragment.adapter.containsKey(entryId)) {
                    val repository = SocialRepository.instance
                    var likedRef: LikedBuildingRef? = null
                    // A ref can only be built for a signed-in user; with no uid, likedRef stays
                    // null and the id is removed below.
                    val uid = SocialRepository.auth().currentUser?.uid
                    if (uid != null) {
                        // The id is passed through StringUtils.trim, and a blank result ends the
                        // lookup with no ref.
                        val normalizedId = StringUtils.trim(entryId).toString().let {
                            if (StringUtils.isBlank(it)) null else it
                        }
                        if (normalizedId != null) {
                            var record = LikeStateCache.getLike(System.currentTimeMillis(), uid, normalizedId)
                            // The cached like counts only when it is authoritative for membership
                            // and its state is liked; its category must also be non-blank and not
                            // "moderation".
                            if (record?.membershipAuthoritative == true && record.state.liked) {
                                val category =
                                    StringUtils.trim(record.category).toString().let {
                                        if (StringUtils.isBlank(it) || it == "moderation") null else it
                                    }
                                if (category != null) {
                                    likedRef = LikedBuildingRef(
                                        normalizedId,
                                        category,
                                        createdAt = record.updatedAtMs,
                                        likesRevision = record.state.revision
                                    )
                                }
                            }
                        }
                    }
                    // A null from makeCategoryPath is handled the same as having no ref.
                    val pendingCard = likedRef?.let(BuildingCatalogUtils::makeCategoryPath)
                    if (pendingCard == null) {
                        fragment.likedIds.remove(entryId)
                    } else {
                        // The current loadGeneration is captured at this point and handed to
                        // EngineAction along with the entry id, the card and kind 3.
                        val generation = fragment.loadGeneration
                        SocialRepository.post(
                            BaseHelper.singletonListOf(pendingCard) as List<SocialBuildingCardRequest>,
                            EngineAction(fragment, entryId, generation, pendingCard, 3)
                        )
                    }
                } else {
                    fragment.likedIds.remove(entryId)
                }
            }

            8 -> {
                val activity = first as SortingActivity
                val dialog = second as BaseDialogFragment
                val tag = third as String
                val requestId = SortingActivity.REQUEST_ID
                // While the activity cannot commit, the dialog and its tag are queued in
                // pendingDialogs instead of being shown.
                if (!activity.isSafeToCommit()) {
                    activity.pendingDialogs.add(DialogToShow(dialog, tag))
                } else {
                    var restored = false
                    try {
                        // A fragment already registered under the tag is handed to a transaction
                        // first. executePendingTransactions then runs queued transactions before
                        // the new dialog is added.
                        val existing = activity.supportFragmentManager.findFragmentByTag(tag)
                        if (existing != null) {
                            val fragmentManager = activity.supportFragmentManager
                            val transaction = a_2(fragmentManager)
                            transaction.q(existing)
                            transaction.j(true, true)
                        }

                        activity.supportFragmentManager.executePendingTransactions()
                        // show is used only while the manager's state is not saved; after a state
                        // save, the dialog is added through a transaction instead.
                        if (!activity.supportFragmentManager.isStateSaved) {
                            dialog.show(activity.supportFragmentManager, tag)
                        } else {
                            val fragmentManager = activity.supportFragmentManager
                            val transaction = a_2(fragmentManager)
                            transaction.n(0, dialog, tag, 1)
                            transaction.j(true, true)
                        }

                        restored = true
                    } catch (ignored: Exception) {
                    }

                    // restored becomes true only after every step above has succeeded. Any
                    // exception, which is swallowed, leads to one more attempt through a
                    // transaction from ViewUtils.beginTransaction.
                    if (!restored) {
                        val fragmentManager = activity.supportFragmentManager
                        val transaction = ViewUtils.beginTransaction(fragmentManager, fragmentManager)
                        transaction.n(0, dialog, tag, 1)
                        transaction.j(true, true)
                    }
                }
            }

            9 -> {
                val store = first as SettingsStore
                val darkMode = second as Boolean?
                val minecraftInterface = third as Boolean?
                try {
                    // With no prefs, nothing is written and both overrides are left as they are.
                    store.prefs?.let { preferences ->
                        val editor = preferences.edit()
                        // Only non-null values are written, so passing null for one setting leaves
                        // its stored value untouched.
                        if (darkMode != null) {
                            editor.putBoolean("darkMode", darkMode)
                        }

                        if (minecraftInterface != null) {
                            editor.putBoolean("minecraftInterface", minecraftInterface)
                        }

                        // commit writes synchronously and returns whether it succeeded; the
                        // overrides are cleared only after a successful write.
                        if (editor.commit()) {
                            synchronized(store.lock) {
                                // An override is cleared only if it still equals the value just
                                // saved. For example, writing darkMode=true while the override is
                                // true sets the override to null; if it was changed to false in
                                // the meantime, it stays false.
                                if (darkMode != null && store.darkModeOverride == darkMode) {
                                    store.darkModeOverride = null
                                }

                                if (minecraftInterface != null && store.minecraftInterfaceOverride == minecraftInterface) {
                                    store.minecraftInterfaceOverride = null
                                }
                            }
                        }

                        Unit
                    }
                } catch (exception: Exception) {
                    // Any failure here, including one thrown during commit, is recorded and not
                    // rethrown.
                    AppSingleton.recordException(exception)
                }
            }

            10 -> {
                val context = first as Context
                val uri = third as String
                val result = second as BroadcastReceiver.PendingResult
                val requestCode = WorldExportTargetReceiver.requestCode
                try {
                    PlacementSettingsUi.cleanupStaleExportRequests(
                        context.applicationContext as Context,
                        uri
                    )
                } catch (ignored: Exception) {
                } finally {
                    // The broadcast's pending result is finished in finally, whether cleanup
                    // succeeds or throws, so the broadcast does not stay pending.
                    result.finish()
                }
            }

            11 -> {
                // A plugin error report, through the library's public plugin route (the served O0 is another class).
                io.appmetrica.analytics.AppMetrica.getPluginExtension().reportError(second as PluginErrorDetails, third as String)
            }

            12 -> {
                e0_2.a(first as e0_2, second as Context, third as AppMetricaLibraryAdapterConfig)
            }

            13 -> {
                (first as y1_2).b(second as Context, third as AppMetricaConfig)
            }

            14 -> {
                // Arguments are reordered for q_2.a: the String from third goes first, followed by
                // first and then second.
                q_2.a(
                    third as String,
                    first as t_2,
                    second as Callback1
                )
            }

            15 -> {
                val websocket = first as ServerHolder
                val protocol = third as String
                val entry = second as ListenerSocket
                // The connection's state and its session are cast to SessionState and ReaderState;
                // the session gets the protocol name before its reader starts.
                val sessionState = websocket.connection.state as SessionState
                val sessionReader = sessionState.session as ReaderState
                sessionState.name = protocol
                val nativeHandle = entry.handle()
                // The handle is stored in the registry under the socket's local port, and the
                // reader is marked active, only when handle() is non-null; start() runs either
                // way.
                if (nativeHandle != null) {
                    val localPort = entry.localPort
                    sessionReader.registry.connections.handles.put(localPort, nativeHandle)
                    sessionReader.active = true
                }

                sessionReader.start()
            }

            16 -> {
                val sender = first as MessageSender
                val payload = second as ByteArray
                try {
                    // Write failures are dropped, so the caller gets no signal that the payload
                    // was not sent.
                    sender.outputStream.write(payload)
                } catch (ignored: Exception) {
                }
            }

            17 -> {
                val reference = first as WeakReference<*>
                val expectedTag = second
                val renderRequest = third as RenderRequest?
                val view = reference.get() as DeferredDraweeView?
                if (view != null) {
                    // The view must still be alive, and its tag must be the very object passed as
                    // second (identity, not equals), so a rebound view keeps its newer image.
                    val target: DraweeView<*>? = if (view.tag === expectedTag) view else null
                    if (target != null) {
                        // The new controller is built with the old one set, so Fresco can reuse
                        // the existing controller.
                        val builder = Fresco.newDraweeControllerBuilder()
                        builder.setImageRequest(renderRequest)
                        builder.setOldController(target.controller)
                        target.controller = builder.build()
                    }
                }
            }

            18 -> {
                val activity = first as AppCompatActivity
                val worldPath = third as String
                val listener = second as EventLogger
                val inProgress = WorldsListActivity.copyBackInProgress
                try {
                    // Export needs the app's external files directory; if it is unavailable, the
                    // IOException goes to the catch below like any other failure.
                    val tempDir = activity.getExternalFilesDir(null)
                        ?: throw IOException("External files directory is unavailable")
                    val exportDir = File(tempDir, "tempWorlds")
                    if (!exportDir.exists() && !exportDir.mkdirs()) {
                        throw IOException("Cannot create temporary world directory $exportDir")
                    }

                    // The target is a random 8-character name plus a fixed suffix inside
                    // tempWorlds. Here it is only a path; zipFileTo writes it after
                    // deleteOldMcworldFiles has run.
                    val target = File(exportDir, ZipUtils.randomAlphanumeric(8) + "AAA=.mcworld")
                    WorldsListActivity.deleteOldMcworldFiles(exportDir)
                    // The game version is taken only when the activity is a WorldsManagerActivity;
                    // otherwise null is passed to promoteLevelDat.
                    val version = (activity as? WorldsManagerActivity)
                        ?.getCurrentGameVersion()
                        ?.version
                    // Order matters: promoteLevelDat runs on the world folder, then the folder is
                    // zipped, the archive is validated, and only a validated archive is exported.
                    WorldSkeleton.promoteLevelDat(File(worldPath), version)
                    ZipUtils.zipFileTo(File(worldPath), target)
                    WorldsListActivity.validateWorldArchive(target)
                    WorldsListActivity.exportWorldArchive(
                        activity,
                        worldPath,
                        target,
                        listener,
                        null,
                        null
                    )
                } catch (exception: Exception) {
                    // Errors go to the listener, and a MainThreadTask of kind 2 is posted to the
                    // UI thread.
                    listener.reportError(exception)
                    activity.runOnUiThread(MainThreadTask(activity, 2))
                } finally {
                    // copyBackInProgress is cleared whether export succeeded or failed, so a later
                    // export can start.
                    inProgress.set(false)
                }
            }

            19 -> {
                val activity = first as WorldsListActivity
                val entryDir = second as File
                val listEntry = third as WorldEntry
                val version = WorldsListActivity.VERSION_1_2_13_8
                var deleted = false
                var failure: Exception? = null
                try {
                    // Deletion runs on this thread; a false result or an exception is captured
                    // rather than thrown, and both go to the UI-thread task.
                    deleted = FileOps.deleteRecursively(entryDir)
                } catch (exception: Exception) {
                    failure = exception
                }

                // h_2 of kind 2 receives the activity, the failure (null when deletion did not
                // throw), the folder, the list entry and the delete result.
                activity.runOnUiThread(
                    h_2(
                        2,
                        activity,
                        failure,
                        entryDir,
                        listEntry,
                        deleted
                    )
                )
            }

            20 -> {
                val activity = first as WorldsListActivity
                val worldDir = second as File
                val worldName = third as String
                val version = WorldsListActivity.VERSION_1_2_13_8
                val inProgress = WorldsListActivity.jaldeVoInProgress
                // Fixed names for the new level.dat before it is installed and for the old one
                // until the swap is done; both are cleared before writing, and the new one again
                // in finally.
                val temporaryLevel = File(worldDir, "level.dat.rename-new")
                val previousLevel = File(worldDir, "level.dat.rename-previous")
                var failure: Exception? = null
                try {
                    FileOps.recoverLevelDat(worldDir)
                    val levelFile = File(worldDir, "level.dat")
                    val originalBytesLong = levelFile.length()
                    // level.dat must be a file of at least 8 bytes, because bytes 4..7 are
                    // rewritten below, and no larger than Int.MAX_VALUE so its size fits a
                    // ByteArray.
                    if (!levelFile.isFile || originalBytesLong < 8L || originalBytesLong > 2147483647L) {
                        throw IOException("Invalid level.dat while renaming world")
                    }

                    val originalBytes = ByteArray(originalBytesLong.toInt()).also { buffer ->
                        FileInputStream(levelFile).use { input ->
                            var offset = 0
                            // read may return fewer bytes than requested, so the loop continues
                            // until the buffer is full; -1 before that means the file ended early
                            // and is an error.
                            while (offset < buffer.size) {
                                val read = input.read(buffer, offset, buffer.size - offset)
                                if (read < 0) {
                                    throw IOException("Unexpected end of level.dat")
                                }

                                offset += read
                            }
                        }
                    }
                    // The new name is stored as a little-endian 16-bit length followed by UTF-8 bytes.
                    val encodedName = worldName.toByteArray(StandardCharsets.UTF_8)
                    val replacement = ByteArray(encodedName.size + 2)
                    // Example: the 3-byte name "Abc" gives {3, 0, 'A', 'b', 'c'}, and a 300-byte
                    // name gives the length bytes 0x2C, 0x01.
                    replacement[0] = (encodedName.size and 0xff).toByte()
                    replacement[1] = (encodedName.size shr 8 and 0xff).toByte()
                    System.arraycopy(encodedName, 0, replacement, 2, encodedName.size)
                    val rewrittenBytes = WorldsManagerActivity.replaceLevelName(
                        originalBytes,
                        replacement
                    )
                    // Bytes 4..7 of the header hold the little-endian length of the data after the 8-byte header.
                    val payloadLength = rewrittenBytes.size - 8
                    // Example: a 1000-byte result gives payloadLength 992 = 0x3E0, so bytes 4..7
                    // become E0 03 00 00.
                    rewrittenBytes[4] = (payloadLength and 0xff).toByte()
                    rewrittenBytes[5] = (payloadLength shr 8 and 0xff).toByte()
                    rewrittenBytes[6] = (payloadLength shr 16 and 0xff).toByte()
                    rewrittenBytes[7] = (payloadLength shr 24 and 0xff).toByte()
                    FileOps.deleteRecursively(temporaryLevel)
                    FileOps.deleteRecursively(previousLevel)
                    // The new file is flushed and synced to disk before any rename, so its data is
                    // stored before level.dat is replaced.
                    FileOutputStream(temporaryLevel).use { output ->
                        output.write(rewrittenBytes)
                        output.flush()
                        output.fd.sync()
                    }

                    // Swap: the old level.dat becomes the previous file, then the new file takes
                    // its name; if that second rename fails, the old file is moved back before
                    // throwing.
                    if (!levelFile.renameTo(previousLevel)) {
                        throw IOException("Cannot preserve old level.dat")
                    }

                    if (!temporaryLevel.renameTo(levelFile)) {
                        previousLevel.renameTo(levelFile)
                        throw IOException("Cannot install renamed level.dat")
                    }

                    // After a successful swap, the backup is removed and levelname.txt is
                    // rewritten with the bare UTF-8 name, without the length prefix.
                    FileOps.deleteRecursively(previousLevel)
                    FileOutputStream(File(worldDir, "levelname.txt")).use { output ->
                        output.write(encodedName)
                        output.flush()
                    }
                } catch (exception: Exception) {
                    failure = exception
                    val finalLevelFile = File(worldDir, "level.dat")
                    // On failure, if level.dat is missing but the backup exists, the backup is
                    // moved back so the world keeps its old level.dat.
                    if (!finalLevelFile.exists() && previousLevel.exists()) {
                        previousLevel.renameTo(File(worldDir, "level.dat"))
                    }
                } finally {
                    // The temporary file is removed and jaldeVoInProgress is cleared even when
                    // renaming failed.
                    FileOps.deleteRecursively(temporaryLevel)
                    inProgress.set(false)
                }

                // BackgroundTask of kind 3 receives the failure on the UI thread, or null after
                // success.
                activity.runOnUiThread(BackgroundTask(3, activity, failure))
            }

            21 -> {
                val activity = first as WorldsManagerActivity
                val failure = second as Exception?
                val shareIntent = third as Intent?
                val version = WorldsManagerActivity.VERSION_1_18_0
                // Nothing happens if the activity is finishing or destroyed, so no dialog or toast
                // touches a dead activity.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.dismissLoadingDialog()
                    // A failure and a missing intent both end in the error toast, but the failure
                    // is reported only when present; the return leaves run().
                    if (failure != null || shareIntent == null) {
                        failure?.let {
                            activity.reportError(it)
                        }

                        ToastHelper.showToast(activity, activity.getString(R.string.error))
                        return
                    }

                    // The share intent is wrapped in a chooser; if starting it throws, the
                    // exception is reported and the same error toast is shown.
                    try {
                        activity.startActivity(
                            Intent.createChooser(shareIntent, "Open in Minecraft")
                        )
                    } catch (exception: Exception) {
                        activity.reportError(exception)
                        ToastHelper.showToast(activity, activity.getString(R.string.error))
                    }
                }
            }

            22 -> {
                val service = first as FirebaseMessagingService
                val message = second as Intent
                val completionSource = third as TaskCompletionSource<Any?>
                try {
                    service.handleIntent(message)
                } finally {
                    // The task is completed with null in finally, so anything waiting on its Task
                    // is released even when handleIntent throws.
                    completionSource.setResult(null)
                }
            }

            23 -> {
                val outputPath = first as String
                val listener = second as ArchiveCallback
                val sourcePath = third as String
                try {
                    ZipUtils.zipDirectoryWithOptions(
                        sourcePath,
                        outputPath,
                        true,
                        listener,
                        null,
                        null,
                        224
                    )
                } catch (exception: Exception) {
                    // Errors are only printed; this branch does not pass them on to the listener.
                    exception.printStackTrace()
                }
            }

            24 -> {
                SurfaceHelper.attach(first as SurfaceHelper, second as SurfaceView, third as Runnable)
            }

            25 -> {
                val tracker = first as ExperimentTracker
                val key = third as String
                val armResponse = second as ArmResponse
                val scope = tracker.holder as SecureHolder
                // Nothing is logged unless the Provider yields a connector.
                val provider = (scope.first as Provider<*>).get() as AnalyticsConnector?
                if (provider != null) {
                    val assignments = armResponse.assignments as JSONObject
                    // The assignments and the arm values must both be non-empty, and the
                    // assignment for key must exist with a non-empty choiceId.
                    if (assignments.length() >= 1) {
                        val values = armResponse.armValues as JSONObject
                        if (values.length() >= 1) {
                            assignments.optJSONObject(key)?.let { assignment ->
                                val choiceId = assignment.optString("choiceId")
                                if (!choiceId.isEmpty()) {
                                    // Check-and-set under the map's lock: if key already holds
                                    // this choiceId, run() returns without logging. A choice is
                                    // therefore logged once per key until it changes.
                                    synchronized(scope.second as MutableMap<String, String>) {
                                        if (choiceId == (scope.second as MutableMap<String, String>)[key]) {
                                            return
                                        }

                                        (scope.second as MutableMap<String, String>)[key] = choiceId
                                    }

                                    val bundle = p1_2.a("arm_key", key)
                                    bundle.putString("arm_value", values.optString(key))
                                    bundle.putString("personalization_id", assignment.optString("personalizationId"))
                                    // A missing armIndex is logged as -1.
                                    bundle.putInt("arm_index", assignment.optInt("armIndex", -1))
                                    bundle.putString("group", assignment.optString("group"))
                                    val logger = provider
                                    // Two events go out under origin "fp": first the assignment
                                    // details, then _fpc carrying the choiceId as _fpid.
                                    logger.logEvent("fp", "personalization_assignment", bundle)
                                    val evaluationBundle = Bundle()
                                    evaluationBundle.putString("_fpid", choiceId)
                                    logger.logEvent("fp", "_fpc", evaluationBundle)
                                }
                            }
                        }
                    }
                }
            }

            26 -> {
                val placementId = third as String
                val request = first as PAGBannerRequest
                val callback = second as PangleBannerListener
                PangleBannerAdapter.a(placementId, request, callback)
            }

            27 -> {
                val scope = first as ComponentHolder
                val playerList = second as ListSource
                val listener = third as PlayerInfo?
                val coordinator = scope.coordinator as Coordinator
                val items = playerList.items()
                val metadata = coordinator.metadata as Metadata
                val player = coordinator.environment as Environment
                // params is replaced on each run, but first and last are set only for a non-empty
                // list, so an empty list keeps the earlier values.
                metadata.params = ParamList.of(items)
                if (!items.isEmpty()) {
                    metadata.first = items.first() as PlayerInfo
                    metadata.last = listener
                }

                // resolved is computed only while it is null, so later runs keep the first result
                // even if params changed.
                if (metadata.resolved == null) {
                    metadata.resolved = Metadata.resolve(
                        player,
                        metadata.params as ParamList<PlayerInfo?>,
                        metadata.first as PlayerInfo?,
                        metadata.config as Config
                    )
                }

                // The metadata is then bound to the current item of the environment, which must be
                // a Session for the cast to pass.
                metadata.bindTo((player as Session).current())
            }

            // The coordinator is reached through the holder's DownloadResponseCallback delegate;
            // the Pair supplies the Int and the PlayerInfo for dispatch.
            28 -> {
                val callback = first as SecureHolder
                val streamInfo = second as Pair<Int, PlayerInfo>
                val exposureParams = third as ExposureParams
                ((callback.second as DownloadResponseCallback).delegate as Coordinator)
                    .dispatch(
                        streamInfo.first as Int,
                        streamInfo.second as PlayerInfo,
                        exposureParams
                    )
            }

            else -> {
                // Every kind not matched above lands here, not only 29.
                val propertyUpdater = first as PropertyUpdater
                val value = third as String
                val newValue = second as String
                val propertyManager = propertyUpdater.manager as PropertyManager
                try {
                    (propertyManager.holder.tracker as f_2)
                        .K(value, newValue)
                } catch (exception: IllegalArgumentException) {
                    val propertyManagerContext = propertyManager.context
                    // An IllegalArgumentException from the tracker call is swallowed when there is
                    // no context or when bit value 2 of applicationInfo.flags is clear, and
                    // rethrown otherwise.
                    if (propertyManagerContext == null ||
                        propertyManagerContext.applicationInfo.flags and 2 == 0
                    ) {
                        return
                    }

                    throw exception
                }
            }
        }
    }
}
