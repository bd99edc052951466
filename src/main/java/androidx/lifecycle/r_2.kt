/*
 * Holds many small, unrelated coroutine bodies in one SuspendLambda, and the integer r chooses
 * which one runs. Kind 1 runs a Callable. Kinds 2 to 18 serve MainActivity and the building
 * editor: preparing the editor world, saving, previews, volume cleanup, recovery, exit and error
 * handling. Kinds 0 and 21 register lifecycle observers, and the rest work on types from the
 * bundled ad libraries. Callers construct an instance with the captured values in s and t, and the
 * coroutine machinery calls create for a fresh copy bound to a continuation, then invoke or
 * invokeSuspend to run the matching branch. No branch suspends, so each body runs to completion on
 * the thread that starts it. State shared with other threads is guarded by monitors: the SAF
 * counter, the session lock, the recovery flight and WorldLocks.lock.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package androidx.lifecycle

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.text.format.Formatter
import android.util.Base64
import android.view.View
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.Utils.LevelDB.InvalidArgumentException
import com.talderex.isometricviewer.addon.AddonScreens
import com.talderex.isometricviewer.engine.prepareWorld
import com.talderex.isometricviewer.engine.worldSettings
import com.talderex.isometricviewer.engine.worldSource
import com.talderex.isometricviewer.engine.ActivityAction
import com.talderex.isometricviewer.engine.PlacementSettingsUi
import com.talderex.isometricviewer.engine.EditorMaterial
import com.talderex.isometricviewer.engine.BuildingPlacer
import com.talderex.isometricviewer.engine.CornerSelectionDraft
import com.talderex.isometricviewer.engine.EditorBlockRegistry
import com.talderex.isometricviewer.engine.EditorController
import com.talderex.isometricviewer.engine.EditorSession
import com.talderex.isometricviewer.engine.ErrorClassifier
import com.talderex.isometricviewer.engine.FileOps
import com.talderex.isometricviewer.engine.ThumbnailView
import com.talderex.isometricviewer.engine.IsometricEditorPresenter
import com.talderex.isometricviewer.engine.MainActivity
import com.talderex.isometricviewer.engine.RestoreResult
import com.talderex.isometricviewer.engine.SafTransferCounter
import com.talderex.isometricviewer.engine.SavedBuilding
import com.talderex.isometricviewer.engine.TileMeshLayer
import com.talderex.isometricviewer.engine.ViewerStartup
import com.talderex.isometricviewer.engine.VolumeStore
import com.talderex.isometricviewer.engine.World
import com.talderex.isometricviewer.engine.WorldLocks
import com.talderex.isometricviewer.engine.BuildingPreviewEncoder
import com.google.android.gms.internal.ads.fs1
import com.google.android.gms.internal.ads.g11
import com.google.android.gms.internal.ads.h11
import com.google.android.gms.internal.ads.i11
import com.ironsource.vi_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2
import dialogs.BuildingProgressDialog
import recovery.RecoveryClaim
import utils.AppUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.zip.GZIPInputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Shared coroutine block: [r] selects the block to run, [s] and [t] hold the values it captured. */
class r_2 : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch that create and invokeSuspend run. create passes it on unchanged for
     * kinds 0 to 28 and maps every other value to 29, so a new kind needs a branch in create, in
     * invoke's list if its result matters, and in invokeSuspend.
     */
    val r: Int
    /**
     * Second captured value, set by both constructors and never changed. Its type depends on r and
     * is only checked by the cast in the matching branch.
     */
    val t: Any?
    var s: Any? = null

    /**
     * Used when both captures are known up front; s and t are stored as given and are cast only
     * later, when the branch runs.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) :
            super(2, completion as Continuation<Any?>?) {
        r = kind
        s = first
        t = second
    }

    /**
     * Used by kinds whose first value is the argument passed to create; s stays null here until
     * create fills it in right after construction.
     */
    constructor(second: Any?, completion: Continuation<*>?, kind: Int) :
            super(2, completion as Continuation<Any?>?) {
        r = kind
        t = second
    }

    /**
     * Kind 14 body: shows or refreshes one progress dialog under the tag saf_preparation, with the
     * counts taken from the SafTransferCounter in t. Because the dialog is found by tag, repeated
     * runs update the same dialog instead of stacking new ones.
     */
    private fun c(result: Result<Any?>): Any? {
        result.getOrThrow()
        val activity = s as MainActivity
        // Nothing happens once the activity is closing or its state is saved, since showing a
        // DialogFragment after onSaveInstanceState throws IllegalStateException.
        if (!activity.isFinishing && !activity.isDestroyed && !activity.supportFragmentManager.isStateSaved) {
            val fragment = activity.supportFragmentManager.findFragmentByTag("saf_preparation")
            val existing = fragment as? BuildingProgressDialog
            val dialog: BuildingProgressDialog
            // Only a fresh dialog gets arguments; a dialog that already exists keeps the title and
            // flags it was created with.
            if (existing == null) {
                dialog = BuildingProgressDialog()
                val bundle = Bundle()
                bundle.putString("arg_title", activity.getString(R.string.loading))
                bundle.putBoolean("arg_show_cancel", true)
                bundle.putBoolean("arg_is_indeterminate", false)
                dialog.arguments = bundle
            } else {
                dialog = existing
            }
            dialog.update(activity.getString(R.string.saf_preparing_world), null)
            val counter = t as SafTransferCounter
            // Both values are read while holding the counter's monitor, in two separate locked
            // reads.
            val countedReads = synchronized(counter) { counter.countedReads }
            val bytesRead = synchronized(counter) { counter.bytesRead }
            // Example: 42 reads and 1500000 bytes yield the progress string filled with 42 and a
            // short size such as 1.5 MB, formatted for the device locale.
            val progress = activity.getString(
                R.string.saf_preparing_progress,
                countedReads,
                Formatter.formatShortFileSize(activity, bytesRead)
            )
            // The text goes to the fragment field, for a dialog built later, and to the live
            // dialog if it already exists, so either case shows the latest count.
            dialog.message = progress
            dialog.progressDialog?.setMessage(progress)
            dialog.onCancel = ActivityAction(activity, 3)
            // Only a newly built dialog is shown; showing the found one again would add a second
            // fragment with the same tag.
            if (existing == null) {
                dialog.show(activity.supportFragmentManager, "saf_preparation")
            }
        }
        return Unit
    }

    /**
     * Returns a fresh instance bound to completion that carries this instance's kind and captures,
     * so one template can start many coroutines. For kinds 0, 17, 19, 20, 23, 26 and the fallback,
     * value becomes s and only t is copied; every other kind ignores value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (r) {
            0 -> {
                // Kind 0's receiver scope comes in as value and is stored in s, next to the
                // captured lifecycle scope in t.
                val lambda = r_2(t as LifecycleCoroutineScopeImpl, completion, 0)
                lambda.s = value
                lambda
            }
            // Each cast here repeats the one the branch in invokeSuspend makes, so a capture of
            // the wrong type already fails at create with ClassCastException.
            1 -> r_2(s as Callable<*>, t as CancellableContinuation<*>, completion, 1)
            2 -> r_2(s as MainActivity, t as EditorSession, completion, 2)
            3 -> r_2(s as MainActivity, t as BuildingPlacer, completion, 3)
            4 -> r_2(s as MainActivity, t as Ref.BooleanRef, completion, 4)
            5 -> r_2(s as ThumbnailView, t as EditorMaterial, completion, 5)
            6 -> r_2(s as Context, t as EditorMaterial, completion, 6)
            7 -> r_2(s as IntArray, t as SavedBuilding, completion, 7)
            8 -> r_2(s as EditorSession, t as String, completion, 8)
            9 -> r_2(s as MainActivity, t as String, completion, 9)
            10 -> r_2(s as MainActivity, t as World, completion, 10)
            11 -> r_2(s as MainActivity, t as RecoveryClaim, completion, 11)
            12 -> r_2(s as MainActivity, t as RestoreResult, completion, 12)
            13 -> r_2(s as ViewerStartup, t as MainActivity, completion, 13)
            14 -> r_2(s as MainActivity, t as SafTransferCounter, completion, 14)
            15 -> r_2(s as MainActivity, t as Exception, completion, 15)
            16 -> r_2(s as EditorController, t as TileMeshLayer, completion, 16)
            17 -> {
                val lambda = r_2(t as EditorController, completion, 17)
                lambda.s = value
                lambda
            }
            18 -> r_2(s as EditorSession, t as CornerSelectionDraft, completion, 18)
            19 -> {
                val lambda = r_2(t as String, completion, 19)
                lambda.s = value
                lambda
            }
            20 -> {
                val lambda = r_2(t as g11, completion, 20)
                lambda.s = value
                lambda
            }
            21 -> r_2(s as Lifecycle, t as com.moloco.sdk.internal.ilrd.e_2, completion, 21)
            22 -> r_2(s as com.moloco.sdk.internal.ilrd.e_2, t as String, completion, 22)
            23 -> {
                val lambda = r_2(t as ic.a_2, completion, 23)
                lambda.s = value
                lambda
            }
            24 -> r_2(s as com.moloco.sdk.internal.ortb.d_2, t as String, completion, 24)
            25 -> r_2(s as yb.c_2, t as String, completion, 25)
            26 -> {
                val lambda = r_2(t as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.f_2, completion, 26)
                lambda.s = value
                lambda
            }
            27 -> r_2(s as List<*>, t as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k, completion, 27)
            28 -> r_2(
                s as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o_2,
                t as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2,
                completion,
                28
            )
            else -> {
                // Any r outside 0 to 28 lands here and becomes kind 29.
                val lambda = r_2(t as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p_2, completion, 29)
                lambda.s = value
                lambda
            }
        }
    }

    /**
     * No branch suspends, so invokeSuspend returns its final value at once. Kinds in the list
     * below hand that value back to the caller, and all others return Unit whatever their branch
     * produced.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val lambda = create(value, completion as Continuation<*>) as r_2
        return when (r) {
            // Kind 3's null, kind 11's RestoreResult, kind 17's Result and kind 18's Boolean come
            // back through this branch.
            2, 3, 5, 6, 10, 11, 13, 16, 17, 18, 19, 20, 22, 24, 25 -> lambda.invokeSuspend(Result.success(Unit))
            else -> {
                lambda.invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    /**
     * Each branch starts with result.getOrThrow, which rethrows a failure handed in by the
     * continuation, and then casts s and t to its own types. Branches run straight through on the
     * calling thread, and kind 11 blocks it.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (r) {
            // Kind 0 ties a lifecycle-bound scope to its lifecycle.
            0 -> {
                result.getOrThrow()
                val scope = s as CoroutineScope
                val scopeImpl = t as LifecycleCoroutineScopeImpl
                val lifecycle = scopeImpl.lifecycle
                // States are ordered DESTROYED < INITIALIZED < CREATED < STARTED < RESUMED, so
                // only a DESTROYED lifecycle takes the else path and cancels the scope instead of
                // adding the observer.
                if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                    lifecycle.addObserver(scopeImpl)
                } else {
                    scope.coroutineContext.cancel(null)
                }
                Unit
            }
            // Kind 1 runs the Callable and passes its outcome to a waiting continuation.
            1 -> {
                val continuation = t as CancellableContinuation<Any?>
                result.getOrThrow()
                // Any Throwable from call, Errors included, is handed to the continuation as a
                // failure instead of escaping this coroutine.
                try {
                    continuation.resumeWith(Result.success((s as Callable<*>).call()))
                } catch (e: Throwable) {
                    continuation.resumeWith(Result.failure(e))
                }
                Unit
            }
            // Kind 2 prepares the session's world folder and returns the Intent the editor is
            // launched with. The started event is logged before any file work, so it is sent even
            // if the checks below throw.
            2 -> {
                result.getOrThrow()
                val activity = s as MainActivity
                val intent = activity.intent
                val bundle = PlacementSettingsUi.buildEditorAnalyticsBundle(intent, null)
                val workspace = t as EditorSession
                val sessionId = workspace.sessionId
                val sessionDir = workspace.sessionDir
                bundle.putString("editor_session", sessionId)
                bundle.putString("action", "building_load")
                bundle.putString("result", "started")
                AppUtils.logEvent(bundle, "building_editor_action")
                // The skeleton world is copied only while the session state lacks
                // buildingInitialized; this branch never sets that flag itself.
                if (!workspace.state.optBoolean("buildingInitialized")) {
                    // Comparing canonical paths requires the world folder to sit directly inside
                    // the session directory, with links and dot segments resolved, before the
                    // recursive delete below can touch it. Any failing check throws
                    // IllegalStateException, and no intent is returned.
                    check(workspace.getWorldFile().canonicalFile.parentFile == sessionDir.canonicalFile)
                    // Passes when nothing exists yet or the old copy was fully deleted; a partial
                    // delete stops the load.
                    check(!workspace.getWorldFile().exists() || workspace.getWorldFile().deleteRecursively())
                    check(FileOps.copyAssetDirectory(activity, "world_skeleton", sessionDir.path, "world"))
                    // The db folder is created after the copy. mkdirs returns false, not an error,
                    // when the folder already exists, so its result is not checked.
                    File(workspace.getWorldFile(), "db").mkdirs()
                }
                // The editor gets a copy of the session's source Intent, so removing the four
                // shizuku extras and overriding the path and storage flag leaves the stored source
                // Intent untouched.
                val editorIntent = Intent(workspace.getSourceIntent())
                editorIntent.removeExtra("shizukuWorldSyncEnabled")
                editorIntent.removeExtra("shizukuWorldDirectWrite")
                editorIntent.removeExtra("shizukuWorldsRoot")
                editorIntent.removeExtra("shizukuWorldFolderName")
                editorIntent.putExtra("pathToMinecraftWorld", workspace.getWorldFile().path)
                editorIntent.putExtra("canAccessScopedStorage", false)
                val topY = workspace.getSourceIntent().getIntExtra("topY", 0)
                val boundsTop = workspace.getDocument()?.top
                // The top is the largest of the intent's topY, the document top (topY when there
                // is no document) and 319. Example: topY 0 and a document top of 400 give 400,
                // sent as (400 / 16 + 1) * 16 = 416. With no document the floor 319 gives 320, and
                // an exact 320 still becomes 336.
                val worldTop = maxOf(topY, maxOf(boundsTop ?: topY, 319))
                // A top of 2048 or more throws IllegalStateException from error, so the caller
                // gets no intent for such a building.
                if (worldTop < 2048) {
                    // The editor expects the world top rounded up to the next chunk section.
                    editorIntent.putExtra("worldTop", (worldTop / 16 + 1) * 16)
                    // The remaining extras are fixed constants, the same for every building.
                    editorIntent.putExtra("chunkVerTag", 44)
                    editorIntent.putExtra("emptyDbChunkVersion", 39)
                    editorIntent.putExtra("modernActorStorage", false)
                    editorIntent.putExtra("worldDimension", 0)
                    editorIntent.putExtra("seed", -9223372036854775807L)
                    editorIntent.putExtra("isWorldFlat", false)
                    editorIntent.putExtra("flatLayers", "")
                    editorIntent.putExtra("maxSupportedBlock", 99999999)
                    editorIntent
                } else {
                    error("Building exceeds supported editor height")
                }
            }
            // Kind 3 switches the placer's progress dialog to an indeterminate saving state,
            // titled for export mode or installation mode, and hides its Cancel button. It returns
            // null when the placer has no progress dialog and Unit otherwise, and invoke passes
            // that value back to the caller.
            3 -> {
                result.getOrThrow()
                val titleRes = if ((s as MainActivity).isExportMode()) R.string.export_world_to_minecraft
                else R.string.installation_saving_world
                val progress = (t as BuildingPlacer).progressDialog
                if (progress != null) {
                    // Fragment.getString needs an attached fragment and throws otherwise, so the
                    // dialog is only touched while the fragment is added.
                    if (progress.isAdded) {
                        val dialog = progress.progressDialog
                        if (dialog != null) {
                            dialog.setTitle(progress.getString(titleRes))
                            dialog.setIndeterminate(true)
                            if (dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
                                // INVISIBLE keeps the button's space in the layout, so the dialog
                                // does not change size when Cancel disappears.
                                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility = View.INVISIBLE
                            }
                        }
                    }
                    Unit
                } else {
                    null
                }
            }
            // Kind 4 ends a successful placement: it shows a notice when source metadata was
            // recovered, then finishes with a result for the caller.
            4 -> {
                result.getOrThrow()
                val activity = s as MainActivity
                val recovered = (t as Ref.BooleanRef).element
                if (recovered) {
                    AppUtils.showNotice(activity, activity.getString(R.string.install_source_metadata_recovered))
                }
                val resultIntent = Intent()
                // All launch extras are copied first, so the four puts below override any extras
                // of the same name from the launching Intent.
                resultIntent.putExtras(activity.intent)
                resultIntent.putExtra("installFlowStage", "placement_completed")
                resultIntent.putExtra("installFlowReason", "success")
                resultIntent.putExtra("rendererPresented", activity.rendererPresented)
                resultIntent.putExtra("sourceMetadataRecovered", recovered)
                // -1 is Activity.RESULT_OK; overridePendingTransition(0, 0) right after finishing
                // suppresses the exit animation.
                activity.finishWithResult(resultIntent, -1)
                activity.overridePendingTransition(0, 0)
                Unit
            }
            // Kinds 5 and 6 load the same block texture and differ only in where the Context comes
            // from: the ThumbnailView in kind 5, a directly captured Context in kind 6. Both
            // return the registry's result to the caller.
            5 -> {
                result.getOrThrow()
                EditorBlockRegistry.loadBlockTexture((s as ThumbnailView).context, t as EditorMaterial)
            }
            6 -> {
                result.getOrThrow()
                EditorBlockRegistry.loadBlockTexture(s as Context, t as EditorMaterial)
            }
            // Kind 7 writes the building preview. Width and height are fixed at 1600 by 1200 here
            // rather than derived from the array, and any existing preview.webp is overwritten.
            7 -> {
                result.getOrThrow()
                val image = BuildingPreviewEncoder.encode(1600, 1200, s as IntArray)
                File((t as SavedBuilding).directory, "preview.webp").writeBytes(image.bytes)
                Unit
            }
            // Kind 8 removes the journal of a volume only when the session no longer refers to
            // that volume.
            8 -> {
                result.getOrThrow()
                val workspace = s as EditorSession
                val volumeName = t as String
                // The reference check and the delete happen under the session lock, so code that
                // adds references under the same lock cannot slip in between them.
                synchronized(workspace.getLock()) {
                    // A name without the volume- prefix throws IllegalArgumentException before any
                    // file is resolved or deleted.
                    require(volumeName.startsWith("volume-"))
                    if (!workspace.referencedVolumes().contains(volumeName)) {
                        workspace.resolveJournalFile(volumeName).deleteRecursively()
                    }
                }
                Unit
            }
            // Kind 9 finishes an exit request once the world is no longer in use; nothing happens
            // if the activity is already finishing or destroyed.
            9 -> {
                result.getOrThrow()
                val activity = s as MainActivity
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.loadingOverlay.visibility = View.GONE
                    val worldKey = WorldLocks.normalizeKey(t as String)
                    // Membership in activeKeys is read under WorldLocks.lock.
                    val closed = synchronized(WorldLocks.lock) {
                        !WorldLocks.activeKeys.contains(worldKey)
                    }
                    // When the key is absent from activeKeys, the world is released and the
                    // activity finishes with result code -2342123 and no data. Otherwise the user
                    // is asked to wait and the busy reason is recorded, and the activity stays
                    // open.
                    if (closed) {
                        activity.releaseWorld()
                        activity.finishWithResult(null, -2342123)
                    } else {
                        AppUtils.showMessage(activity, activity.getString(R.string.please_wait_exiting_world))
                        activity.setExitReason("world_operation_busy")
                    }
                }
                Unit
            }
            // Kind 10 reruns world preparation with the world's own source and settings and
            // returns prepareWorld's result.
            10 -> {
                result.getOrThrow()
                val world = t as World
                MainActivity.prepareWorld(s as MainActivity, false, world.worldSource, world.worldSettings)
            }
            // Kind 11 blocks its thread until the recovery flight has a result and returns that
            // RestoreResult.
            11 -> {
                result.getOrThrow()
                val flight = (s as MainActivity).recoveryFlight
                val claim = t as RecoveryClaim
                synchronized(flight) {
                    // A claim from another flight object, or one whose generation differs from the
                    // flight's current one, throws IllegalArgumentException before any waiting.
                    require(claim.flight === flight && claim.generation == flight.generation) {
                        "Claim belongs to another recovery flight"
                    }
                    var interrupted = false
                    var outcome: RestoreResult?
                    // Waits until the flight has a result; interruptions are remembered and restored.
                    while (true) {
                        // wait releases the flight's monitor, so whoever sets flight.result must
                        // do so under that monitor and call notify or notifyAll on it, or this
                        // loop never wakes. The loop also absorbs spurious wakeups.
                        outcome = flight.result as RestoreResult?
                        if (outcome != null) {
                            break
                        }
                        try {
                            (flight as Object).wait()
                        } catch (e: InterruptedException) {
                            interrupted = true
                        }
                    }
                    if (interrupted) {
                        // Interrupts do not end the wait; the flag is set again afterwards, so
                        // later code on this thread still sees the interruption.
                        Thread.currentThread().interrupt()
                    }
                    outcome
                }
            }
            // Kind 12 acts on a finished restore only while the activity is alive, no exit was
            // requested and no configuration change is under way. There must also be no live
            // renderer, either because engineView is null or because its renderer is disposed.
            12 -> {
                result.getOrThrow()
                val activity = s as MainActivity
                if (!activity.exitRequested.get() && !activity.isFinishing && !activity.isDestroyed
                    && !activity.isChangingConfigurations
                    && (activity.engineView == null || activity.requireEngineView().renderer.isDisposed())
                ) {
                    // The choice uses the enum's ordinal, so reordering RestoreResult constants
                    // changes which action runs. Ordinal 0 reloads the world after a message, 1
                    // releases it and finishes with -2342123, and any further constant throws
                    // NoWhenBranchMatchedException.
                    when ((t as RestoreResult).ordinal) {
                        0 -> {
                            AppUtils.showLongMessage(activity, activity.getString(R.string.restoring_dialog_title))
                            activity.reloadWorld(null)
                        }
                        1 -> {
                            activity.releaseWorld()
                            activity.finishWithResult(null, -2342123)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                Unit
            }
            // Kind 13 hands the activity to the startup object and returns whatever start returns.
            13 -> {
                result.getOrThrow()
                (s as ViewerStartup).start(t as MainActivity)
            }
            // Kind 14 is handled in c.
            14 -> c(result)
            // Kind 15 closes the viewer after a failed start: it shows one message, then returns
            // the error to the caller.
            15 -> {
                result.getOrThrow()
                val activity = s as MainActivity
                activity.loadingOverlay.visibility = View.GONE
                val error = t as Exception
                // Checks run in order and the first match wins: InvalidArgumentException, then a
                // reason starting with renderer_resources_, one starting with saf_, exactly
                // building_source_corrupt, and finally a generic viewer error. Example: a reason
                // starting with saf_ shows describeError's text. errorReason is called again for
                // each test.
                if (error is InvalidArgumentException) {
                    AppUtils.showMessage(activity, activity.getString(R.string.loading))
                } else if (MainActivity.errorReason(error).startsWith("renderer_resources_")) {
                    AppUtils.showLongMessage(activity, activity.getString(R.string.error))
                } else if (MainActivity.errorReason(error).startsWith("saf_")) {
                    AppUtils.showLongMessage(activity, activity.describeError(error))
                } else if (MainActivity.errorReason(error) == "building_source_corrupt") {
                    AppUtils.showLongMessage(activity, activity.getString(R.string.building_source_corrupt))
                } else {
                    AppUtils.showLongMessage(activity, activity.getString(R.string.viewer_initialization_error))
                }
                val resultIntent = Intent()
                resultIntent.putExtras(activity.intent)
                // The error text sent back is describeError's for storage errors; otherwise it is
                // the exception message, or the generic error string when the message is null.
                val message = if (ErrorClassifier.storageError(error) != null) {
                    activity.describeError(error)
                } else {
                    error.message ?: activity.getString(R.string.error)
                }
                resultIntent.putExtra("error", message)
                resultIntent.putExtra("world_error_reason", MainActivity.errorReason(error))
                resultIntent.putExtra("installFlowStage", activity.installFlowStage)
                resultIntent.putExtra("installFlowReason", MainActivity.errorReason(error))
                resultIntent.putExtra("rendererPresented", activity.rendererPresented)
                // Every failure from this branch finishes with -42342, and the reason also goes
                // into world_error_reason and installFlowReason.
                activity.finishWithResult(resultIntent, -42342)
                Unit
            }
            // Kind 16 creates a new volume directory for the session's project, writes the mesh
            // layer into it and returns createVolume's result; 320 is passed unchanged for every
            // layer.
            16 -> {
                result.getOrThrow()
                val session = s as EditorController
                val file = session.project.newVolumeDir()
                val layer = t as TileMeshLayer
                VolumeStore.createVolume(file, layer, session.state, 320)
            }
            // Kind 17 saves the project and returns a Result instead of throwing, so the caller
            // decides how to react to a failed save.
            17 -> {
                result.getOrThrow()
                val session = t as EditorController
                // runCatching catches every Throwable, CancellationException included. A failure
                // is logged wrapped in a new Exception, and on success save's value passes
                // through.
                val saveResult = runCatching { session.project.save() }
                val failure = saveResult.exceptionOrNull()
                if (failure != null) {
                    AppUtils.logException(Exception(failure))
                }
                saveResult
            }
            // Kind 18 applies a corner selection draft to the editor screen and returns whether it
            // took effect.
            18 -> {
                result.getOrThrow()
                // The screen is looked up by the session's screenKey on each run; any screen that
                // is not an IsometricEditorPresenter gives false.
                val screen = AddonScreens.screenFor((s as EditorSession).screenKey)
                val presenter = screen as? IsometricEditorPresenter
                if (presenter != null) {
                    val draft = t as CornerSelectionDraft
                    // A locked, paused or destroyed presenter returns false without clearing
                    // anything.
                    if (!presenter.interactionLocked && !presenter.paused && !presenter.destroyed) {
                        // The pending tap and column removal are cleared before the draft is applied,
                        // even when applySelection then rejects it.
                        presenter.pendingTap.set(null)
                        presenter.pendingColumnRemoval.set(null)
                        // This returns true only when the draft was accepted and the selection
                        // rebuilt.
                        if (presenter.editState.applySelection(draft)) {
                            presenter.rebuildSelection()
                            true
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            // Kinds 19 and 20 share one sequence: take q's result as h11, call c on it, change
            // what D returns on its d, and return e's result cast to i11. Kind 19 removes the
            // captured key.
            19 -> {
                result.getOrThrow()
                val builder: fs1 = (s as i11).q() as h11
                Collections.unmodifiableMap((builder.d as i11).A())
                val key = t as String
                builder.c()
                (builder.d as i11).D().remove(key)
                builder.e() as i11
            }
            // Kind 20 puts the captured entry under the key its C returns.
            20 -> {
                result.getOrThrow()
                val builder: fs1 = (s as i11).q() as h11
                Collections.unmodifiableMap((builder.d as i11).A())
                val entry = t as g11
                val key = entry.C()
                builder.c()
                (builder.d as i11).D().put(key, entry)
                builder.e() as i11
            }
            // Kind 21 adds the captured object as an observer of the captured Lifecycle; a
            // LifecycleRegistry requires this call on the main thread.
            21 -> {
                result.getOrThrow()
                (s as Lifecycle).addObserver(t as com.moloco.sdk.internal.ilrd.e_2)
                Unit
            }
            22 -> {
                result.getOrThrow()
                com.moloco.sdk.internal.ilrd.j_2((s as com.moloco.sdk.internal.ilrd.e_2).j, t as String)
            }
            // Kind 23 logs the revenue event and starts a separate coroutine for it in the scope
            // held by the service's c field. It returns at once without waiting for that
            // coroutine.
            23 -> {
                result.getOrThrow()
                val event = s as com.moloco.sdk.internal.ilrd.n_2
                MolocoLogger.info("IlrdService", "Revenue event: $event")
                val service = (t as ic.a_2).d as com.moloco.sdk.internal.ilrd.e_2
                service.c.launch(
                    EmptyCoroutineContext,
                    CoroutineStart.DEFAULT,
                    a0.c0_2(service, event, null, 2) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            // Kind 24 turns a bid response body into a result value instead of throwing. A parse
            // success is wrapped by l0, while an ru.b_2 failure and any other Exception are each
            // wrapped in k0_2 with their own error type.
            24 -> {
                result.getOrThrow()
                val response: com.moloco.sdk.internal.m0_2 = try {
                    val json = (s as com.moloco.sdk.internal.ortb.d_2).a
                    val body = t as String
                    val parsed = com.moloco.sdk.internal.ortb.f_2.a(
                        json.a(
                            body,
                            com.moloco.sdk.internal.ortb.model.c0_2.serializer()
                        ) as com.moloco.sdk.internal.ortb.model.c0_2
                    )
                    com.moloco.sdk.internal.l0(parsed)
                } catch (e: ru.b_2) {
                    com.moloco.sdk.internal.k0_2(com.moloco.sdk.internal.ortb.b_2(e.c))
                } catch (e: CancellationException) {
                    // CancellationException is an Exception subclass, so it is rethrown here
                    // before the general catch below can wrap it, and cancelling the caller still
                    // cancels.
                    throw e
                } catch (e: Exception) {
                    com.moloco.sdk.internal.k0_2(com.moloco.sdk.internal.ortb.a_2(e))
                }
                response
            }
            // Kind 25 base64-decodes the body and gunzips it, returning the UTF-8 text or null
            // when either step fails. Callers get null rather than an exception for input that is
            // not base64 or not gzip.
            25 -> {
                result.getOrThrow()
                MolocoLogger.debug(
                    "Base64GzippedBidProcessor",
                    "Starting bid response pre-process with base64 decode and gunzip"
                )
                val body = t as String
                var processed: String? = null
                try {
                    val decoded = Base64.decode(body, Base64.DEFAULT)
                    MolocoLogger.debug("Base64GzippedBidProcessor", "Base64 decoded bidresponse: $decoded")
                    val byteStream = ByteArrayInputStream(decoded)
                    // A bad gzip header already throws in this constructor, so it reaches the
                    // outer catch rather than the inner one.
                    val gzipStream = GZIPInputStream(byteStream, 2048)
                    val builder = ByteArrayOutputStream()
                    val buffer = ByteArray(2048)
                    // Only a response that was unzipped to the end is kept.
                    val unzipped = try {
                        while (true) {
                            // Reads go through a 2048-byte buffer. read returns -1 at the end of
                            // the stream, and each chunk is appended at its actual length.
                            val read = gzipStream.read(buffer)
                            if (read == -1) {
                                break
                            }
                            builder.write(buffer, 0, read)
                        }
                        true
                    } catch (e: Exception) {
                        MolocoLogger.warn(
                            "Base64GzippedBidProcessor",
                            "Failed to unzip bidresponse, perhaps a non-gzipped response"
                        )
                        false
                    } finally {
                        // Both input streams are closed whether or not unzipping finished; the
                        // output buffer needs no closing.
                        byteStream.close()
                        gzipStream.close()
                    }
                    if (unzipped) {
                        processed = builder.toString(Charsets.UTF_8.name())
                    }
                } catch (e: Exception) {
                    MolocoLogger.warn(
                        "Base64GzippedBidProcessor",
                        "Failed to base64 decode bidresponse, perhpas a non-base64 encoded response"
                    )
                }
                MolocoLogger.debug("Base64GzippedBidProcessor", "Processed bidresponse: $processed")
                processed
            }
            // Kind 26 starts two coroutines in the receiver scope with e_2 variants 0 and 1.
            // Without waiting for them, it then builds the layout from banner.i and banner.k,
            // passes it to the watermark and stores it as the ad view.
            26 -> {
                result.getOrThrow()
                val scope = s as CoroutineScope
                val banner = t as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.f_2
                scope.launch(
                    block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.e_2(banner, null, 0)
                            as suspend CoroutineScope.() -> Unit
                )
                scope.launch(
                    block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.e_2(banner, null, 1)
                            as suspend CoroutineScope.() -> Unit
                )
                val layout = qb.c_2.j(banner.i, banner.k)
                (banner.watermark as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b_2).a(layout)
                banner.adView = layout
                Unit
            }
            // Kind 27 cancels every job in the captured list and calls r1_2.m. It then posts a
            // vi_2 runnable for the ad to the main looper, to run about 1000 ms later.
            27 -> {
                result.getOrThrow()
                for (job in s as List<*>) {
                    (job as Job).cancel(null)
                }
                MolocoLogger.info("TemplateFullscreenAd", "Calling close()")
                r1_2.m()
                val handler = Handler(Looper.getMainLooper())
                val fullscreenAd = t as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k
                handler.postDelayed(vi_2(fullscreenAd, 14), 1000L)
                Unit
            }
            // Kind 28 sets target.n to a storage usage level of low, medium or high, or to null
            // when no level can be worked out.
            28 -> {
                result.getOrThrow()
                val target = s as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o_2
                val directory = (t as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2).a.b
                var storage: com.moloco.sdk.internal.utils.c_2? = null
                try {
                    // StatFs is given the directory's parent, or the directory's own absolute path
                    // when it has no parent; any exception leaves storage null.
                    val stat = StatFs(directory.parent ?: directory.absolutePath)
                    storage = com.moloco.sdk.internal.utils.c_2(stat.availableBytes, stat.totalBytes)
                } catch (e: Exception) {
                    // Storage stats are optional; the level stays unknown.
                }
                var level: String? = null
                if (storage != null) {
                    val total = storage.b
                    // usedPercent is (b - a) * 100 / b in integer arithmetic, and null when b is
                    // 0. Example: b = 64000000000 and a = 20000000000 give 44000000000 * 100 /
                    // 64000000000 = 68, which is medium; below 50 is low and 75 or above is high.
                    val usedPercent = if (total > 0L) ((total - storage.a) * 100 / total).toInt() else null
                    if (usedPercent != null) {
                        level = if (usedPercent < 50) "low" else if (usedPercent < 75) "medium" else "high"
                    }
                }
                target.n = level
                Unit
            }
            else -> {
                // Kind 29, the fallback, forwards a player event to the ad's show listener, and a
                // null listener makes each call a no-op. Event g calls a(true), b calls a(false),
                // a_2.a calls c(), a c_2 event passes its own a, the five listed events do
                // nothing, and any other event throws NoWhenBranchMatchedException.
                val ad: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2 =
                    t as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p_2
                result.getOrThrow()
                val event = s as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d_2
                when (event) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.g -> {
                        val listener = ad.adShowListener as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.r_2?
                        listener?.a(true)
                    }
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.h -> {
                    }
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.b -> {
                        val listener = ad.adShowListener as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.r_2?
                        listener?.a(false)
                    }
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.a -> {
                        val listener: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i_2? =
                            ad.adShowListener as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.r_2?
                        listener?.c()
                    }
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c_2 -> {
                        val listener: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i_2? =
                            ad.adShowListener as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.r_2?
                        listener?.a(event.a)
                    }
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.e,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.a,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.c,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.f,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.d -> {
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
        }
    }
}
