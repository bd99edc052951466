// CertificatePinner.certificateChainCleaner is internal to OkHttp.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.talderex.isometricviewer.engine

import app.buildings.syncFavorite
import com.talderex.isometricviewer.addon.AppendHelper
import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.opengl.GLES20
import android.os.SystemClock
import android.view.TextureView
import android.widget.Button
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import account.AuthSession
import changes.OperationList
import changes.TraceSource
import com.talderex.buildingsformcpe.R
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.protobuf.Internal
import com.inmobi.media.l20
import com.inmobi.media.ph0
import com.moloco.sdk.internal.MolocoLogger
import composition.CompositionEngine
import composition.ContentReference
import composition.GroupAnchor
import composition.GroupReader
import composition.LocalScope
import com.google.firebase.functions.FirebaseFunctions
import tree.FirestoreDocument
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import org.xmlpull.v1.XmlPullParser
import app.buildings.AppUsageTracker
import app.buildings.BuildingCatalogUtils
import app.buildings.ErrorMessages
import app.buildings.SocialRepository
import timing.Clock
import tracing.TraceFrame
import app.wrapper.TaggedHolder
import yads.ek2
import yads.h91
import yads.l74
import yads.qz1
import yads.rg_2
import yads.wz1
import yads.xz3
import yads.yn3
import yads.zr5

/**
 * A no-argument function object whose behaviour is chosen by kind. The first, second and third
 * values hold that branch's inputs, and the branch casts them back to the types it expects each
 * time it runs.
 */
class SwitchedLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : () -> Any? {

    // The fourth argument is accepted but not kept.
    constructor(
        engine: CompositionEngine,
        operations: OperationList,
        scope: LocalScope,
        content: ContentReference,
    ) : this(25, engine, operations, scope)

    /**
     * Here the callback is stored as third and kind comes last, so SwitchedLambda(cb, a, b, 7)
     * builds the same object as the primary SwitchedLambda(7, a, b, cb).
     */
    constructor(
        callback: Function1<*, *>,
        first: Any?,
        second: Any?,
        kind: Int,
    ) : this(kind, first, second, callback)

    /**
     * If the stored values don't match the casts of their kind, invoking throws
     * ClassCastException. Branches wrapped in Unit.apply return Unit, and the others return their
     * last expression.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val `$releaseMovement` = first as TouchInputController
            val `$direction` = second as Direction
            val `$onReleased` = third as (Boolean) -> Unit
            val movement = `$releaseMovement`.cameraMotion
            // The movement is first advanced to this timestamp with the camera scale, under the
            // same lock that guards the key arrays, before any key state changes.
            val frameTimeMs = SystemClock.uptimeMillis()
            val motionFrameScale = Camera.scale
            synchronized(movement) {
                movement.update(frameTimeMs, motionFrameScale)
                val index = `$direction`.ordinal
                if (movement.pressed[index]) {
                    movement.pressed[index] = false
                    movement.active[index] = false
                    // For example, a press at 1000 released at 1200 gives 200, so 1200 is kept. A
                    // release at 1300 gives 300 and stores -1.
                    val heldMs = frameTimeMs - movement.pressTimes[index]
                    // Only a short press (0..250 ms) keeps its release time.
                    movement.releaseTimes[index] = if (heldMs in 0L..250L) frameTimeMs else -1L
                    movement.recalculateDirection()
                }
            }
            // This runs outside the lock, and it also runs when the direction was not pressed.
            `$onReleased`(false)
            Unit
        }
        1 -> Unit.apply {
            PlacementSettingsUi.openBuildingEditor(
                activity = first as Activity,
                intent = second as Intent,
                source = third as String,
            )
        }
        2 -> {
            val attemptCoro = first as CoroutineContext
            val foregrounded = second as World
            val unwatched = third as Building
            // The result is false only while the coroutine context is active and neither the world
            // nor the building is closed. If any one of them ends, the result is true.
            if (attemptCoro.isActive && !foregrounded.closed && !unwatched.closed) {
                false
            } else {
                true
            }
        }
        3 -> Unit.apply {
            val renderer = first as EngineRenderer
            val activity = second as MainActivity?
            val `$latestInputs` = third as EngineScreen
            System.nanoTime()
            // glFinish blocks until all earlier GL commands have completed, so the callbacks below
            // run after this frame's GPU work is done.
            GLES20.glFinish()
            System.nanoTime()
            // With a null activity this callback is skipped, but the IO step below still runs and
            // receives null.
            activity?.onFrameRendered()
            // The follow-up runs in a new scope on the IO dispatcher, so it does not hold up the
            // caller.
            CoroutineScope(Dispatchers.IO).launch {
                `$latestInputs`.afterFrameRendered(activity, renderer)
            }
        }
        // The shown reach is the slider progress plus 5, so progress 0 reads as 5 and progress 10
        // reads as 15.
        4 -> (first as TextView).setText((second as MainActivity).getString(R.string.editor_block_reach_value, (third as SeekBar).progress + 5))
        5 -> {
            // The 2D placement's rotate and settings buttons, after its settings dialog: the placement hints again.
            GlUtil.bindPlacementControls(first as MainActivity, null, null, null, second as ImageButton, third as ImageButton, true)
        }
        6 -> Unit.apply {
            val presenter = first as IsometricEditorPresenter
            val selectionButton = second as Button
            val activity = third as MainActivity
            // The loading flag and the pending-launch check keep a second tap from opening the
            // view twice. The button stays disabled until the engine callback clears loading.
            if (!presenter.loading && !presenter.world.launchPending.get()) {
                presenter.session?.analytics?.track("selection_2d", "opened")
                presenter.resetSelection()
                presenter.pendingTap.set(null)
                presenter.loading = true
                selectionButton.isEnabled = false
                presenter.runOnEngine {
                    presenter.loading = false
                    selectionButton.isEnabled = true
                    presenter.openSelection2d(activity)
                }
            }
        }
        7 -> Unit.apply {
            val presenter = first as IsometricEditorPresenter
            val slider = second as ArrowRangeSlider
            val activity = third as MainActivity
            val originalRange = presenter.animatedLayers
            // While a height animation runs, it is cancelled and the range snaps to its rounded
            // ends first; for example, bottom 3.6 and top 10.2 become 4..10. The slider is then
            // set to match.
            if (originalRange != null) {
                presenter.cancelHeightAnimation()
                presenter.editState.setManualRange(originalRange.bottom.roundToInt(), originalRange.top.roundToInt())
                slider.setValues(presenter.editState.layerRange.first.toFloat(), presenter.editState.layerRange.last.toFloat(), false)
                presenter.updateHeightPanel(activity = activity)
            }
            // This always runs last, so the final range comes from the slider's current values.
            presenter.editState.setManualRange(slider.bottomValue.roundToInt(), slider.topValue.roundToInt())
        }
        8 -> {
            val activity = first as MainActivity
            val state = second as SelectionState
            val wanted = third as EditorSelection
            // The result is true only when the editor screen is current, the selection mode
            // matches, no operation is pending (a missing session counts as none) and no dialog
            // fragment is showing.
            AppendHelper.findScreen(activity) is IsometricEditorPresenter && state.selectionMode == wanted.mode &&
                activity.editorSession?.operationPending != true &&
                activity.supportFragmentManager.fragments.none { fragment ->
                    fragment is DialogFragment && fragment.dialog?.isShowing == true
                }
        }
        9 -> com.ironsource.i6.U(first as com.ironsource.i6, second as Activity, third as kotlin.jvm.internal.i0_2)
        10 -> {
            val activeVendors = first as Internal.ListAdapter<*, *>
            val context = second as Context
            val clock = (third as Analytics).clock as Clock
            // Each vendor present in the active set adds one provider, built with the same context
            // and clock. With neither vendor present, the list is empty.
            val providers = ArrayList<Any>()
            if (com.moloco.sdk.i2_2.MAX in activeVendors) {
                MolocoLogger.info("IlrdService", "Adding AppLovin as ILRD provider")
                providers.add(com.moloco.sdk.internal.ilrd.provider.c_2(context, clock))
            }
            if (com.moloco.sdk.i2_2.LEVEL_PLAY in activeVendors) {
                MolocoLogger.info("IlrdService", "Adding IronSource as ILRD provider")
                providers.add(com.moloco.sdk.internal.ilrd.provider.f_2(context, clock))
            }
            providers.toList()
        }
        11 -> {
            val context = first as Context
            val eventTracker = second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.e_2
            val openMeasurementController = third as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t_2
            val cacheInfo = eventTracker.v
            val mediaRetentionPolicy = com.moloco.sdk.service_locator.h_2.a()
            // A new TextureView on the given context is created on every call.
            val screenRect = TextureView(context)
            val httpClientProvider = com.moloco.sdk.internal.error.crash.delivery.b_2(context, 2)
            val httpClient = com.velvovik.adapters.exchange.rendering.views.c_2(
                screenRect,
                cacheInfo,
                mediaRetentionPolicy,
                httpClientProvider,
            )
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.l_2(
                httpClient,
                openMeasurementController,
            )
        }
        // The arguments are passed in a different order from how they are stored: third goes
        // first.
        12 -> qz1.a(third as (Any?) -> Any?, first as qz1, second as wz1)
        13 -> rg_2.a(first as zr5, second as rg_2, third as String)
        14 -> xz3.a(first as xz3, second as h91, third as List<*>)
        15 -> yn3.a(first as l74, second as ek2, third as yn3)
        16 -> com.inmobi.media.e_2.a(first as () -> Any?, second as com.inmobi.media.s2_2, third as l20)
        17 -> ph0.a(first as XmlPullParser, second as ph0, third as ArrayList<Any?>)
        18 -> ph0.a(first as XmlPullParser, second as ph0, third as kotlin.jvm.internal.g0_2)
        19 -> Unit.apply {
            val appContext = first as Context
            val installId = second as String
            val currentStage = third as String
            val prefs = appContext.getSharedPreferences("active_install_flow", 0)
            // The stage is written only when the stored install id matches and the stored stage
            // differs. commit writes synchronously, while the usage-session update uses apply and
            // is written asynchronously.
            if (prefs.getString("id", null) == installId && prefs.getString("stage", null) != currentStage) {
                // Only the first 40 characters of the stage are kept, both here and in the usage
                // session.
                prefs.edit().putString("stage", currentStage.take(40)).commit()
                if (AppUsageTracker.trackingEnabled && !currentStage.isBlank()) {
                    appContext.applicationContext.getSharedPreferences("app_usage_session", 0).edit()
                        .putString("install_stage", currentStage.take(40))
                        .putLong("last_seen_at", System.currentTimeMillis()).apply()
                }
            }
        }
        20 -> {
            val `$onEvent` = third as (String) -> Unit
            val name = first as String
            val data = second
            // The event is reported before the call starts. The result is the Task returned by
            // call, not its outcome.
            `$onEvent`("callable")
            FirebaseFunctions.getInstance().getHttpsCallable(name).call(data)
        }
        21 -> Unit.apply {
            val `$callbackRegistered` = first as Ref.BooleanRef
            val subscription = second as FirestoreDocument
            val `$callback` = third as com.velvovik.adapters.exchange.rendering.sdk.b_2
            // The shared flag makes unregistering happen once: the first run clears it, and later
            // runs do nothing.
            if (`$callbackRegistered`.element) {
                `$callbackRegistered`.element = false
                subscription.unregister(`$callback`)
            }
        }
        22 -> Unit.apply {
            val `$callbackRegistered` = first as Ref.BooleanRef
            val subscription = second as FirestoreDocument
            val `$callback` = third as TaggedHolder
            // This is the same one-shot unregister as the previous branch, for a different
            // callback type.
            if (`$callbackRegistered`.element) {
                `$callbackRegistered`.element = false
                subscription.unregister(`$callback`)
            }
        }
        23 -> {
            val initialFavoriteIds = first as Set<String>
            val newFavoriteIds = second as Set<String>
            val owner = third as String
            // The keys cover every search_ key in the favourites snapshot plus both the old and
            // new id sets, so removed ids are reset as well. For example, old {a,b}, new {b,c} and
            // snapshot key search_x set a to false, b to true, c to true and search_x to false.
            val searchKeys = (SocialRepository.favoritesSnapshot().keys as Iterable<String>)
                .filter { it.startsWith("search_") }
            for (key in searchKeys.toSet() + initialFavoriteIds + newFavoriteIds) {
                synchronized(SocialRepository.lock) {
                    // The local state changes only while owner is still the active owner, checked
                    // under the repository lock. The sync below is queued for every key regardless
                    // of owner.
                    if (SocialRepository.activeOwner == owner) {
                        SocialRepository.favoriteStates.put(key, newFavoriteIds.contains(key))
                    }
                }
                val contains = newFavoriteIds.contains(key)
                SocialRepository.enqueue {
                    SocialRepository.syncFavorite(owner, contains, key)
                }
            }
            Unit
        }
        24 -> {
            val `$onEvent` = third as (String) -> Unit
            val `$operation` = first as () -> Any?
            val session = second as AuthSession
            `$onEvent`("token_refresh")
            val source = TaskCompletionSource<Any?>()
            // The returned task is completed only through source, which is handed over together
            // with the operation and a retry test for network errors.
            BuildingCatalogUtils.executeWithAuthCheck(
                0,
                source,
                `$operation`,
                { BuildingCatalogUtils.sessionNetworkScope(session) },
                ErrorMessages::isRetryableNetworkError,
                { },
            )
            source.task
        }
        25 -> {
            val engine = first as CompositionEngine
            val operations = second as OperationList
            val scope = third as LocalScope
            // The writer's target, the local scope, both group-count fields and the writer's
            // active flag are swapped in nested try blocks. They are restored innermost first, so
            // the active flag returns before the scope and the target returns last.
            val writer = engine.changeListWriter
            val savedOperations = writer.target
            // Swaps in the given operations and scope; the previous state is restored on every exit.
            try {
                writer.target = operations
                val savedScope = engine.localScope
                val savedGroupCounts = engine.groupCounts
                val savedVirtualGroupCounts = engine.virtualGroupCounts
                // Both group counts stay null while the given scope is in place. The finally below
                // gives them back their saved values.
                engine.groupCounts = null
                engine.virtualGroupCounts = null
                try {
                    engine.localScope = scope
                    val savedActive = writer.active
                    try {
                        writer.active = false
                        throw NullPointerException()
                    } finally {
                        writer.active = savedActive
                    }
                } finally {
                    engine.localScope = savedScope
                    engine.groupCounts = savedGroupCounts
                    engine.virtualGroupCounts = savedVirtualGroupCounts
                }
            } finally {
                writer.target = savedOperations
            }
        }
        26 -> {
            val anchor = first as GroupAnchor?
            val reader = second as GroupReader
            val traceSource = third as TraceSource
            if (anchor != null) {
                // The reader moves by the distance from its current group to the anchor's index.
                // With a null anchor it stays where it is.
                reader.advanceBy(reader.indexOf(anchor) - reader.currentGroup)
            }
            val frames = android.support.v4.media.session.b_2.j(reader, null, reader.currentGroup, null)
            // groupOffset is null when no frames were read or when the first frame has no offset,
            // and framesFor is then called with null.
            val groupOffset = (frames.firstOrNull() as TraceFrame?)?.groupOffset
            var parentFrames: List<Any?> = traceSource.framesFor(groupOffset)
            // The first parent frame is replaced by one pointing at the current group.
            if (groupOffset != null && parentFrames.isNotEmpty()) {
                val head = parentFrames.first() as TraceFrame
                val rest = parentFrames.drop(1)
                parentFrames = listOf(head.copy(null, groupOffset)) + rest
            }
            // The result lists the frames read here first, followed by the parent frames.
            frames + parentFrames
        }
        else -> {
            val pinner = first as CertificatePinner
            val handshake = second as Handshake
            val address = third as Address
            // Every kind not matched above lands here, including any negative value or anything
            // above 26. The peer certificates of the handshake are cleaned for the address host,
            // and a missing cleaner throws NullPointerException.
            pinner.certificateChainCleaner!!.clean(handshake.peerCertificates, address.url.host)
        }
    }
}
