/*
 * Runs one of many small callbacks through a single function object: each instance keeps a case
 * number and two captured values, and invoke casts those values and its own argument to the types
 * that case expects and then runs the matching branch. The branches handle ad layout and state
 * updates, editor button and screen changes, preview geometry JSON for a building, extras for an
 * addon export intent, and detaching a cache editor after an I/O error. Each branch reads only its
 * own captured pair and the argument, so instances share no state. If a case number is paired with
 * the wrong argument types, the cast throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.scene.actions

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.room.f_2
import collections.ItemCollection
import com.applovin.mediation.MaxAd
import com.velvovik.adapters.applovin.e_2
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.addon.AddonUtils
import com.talderex.isometricviewer.addon.BuildingAddonExportResult
import com.talderex.isometricviewer.addon.BuildingSpec
import com.talderex.isometricviewer.addon.PreviewFrameCube
import com.talderex.isometricviewer.engine.BuildingImportJob
import com.talderex.isometricviewer.engine.BuildingPlacer2
import com.talderex.isometricviewer.engine.Callback2
import com.talderex.isometricviewer.engine.EngineRenderer
import com.talderex.isometricviewer.engine.GeometryBounds
import com.talderex.isometricviewer.engine.MultiActionClickListener
import com.talderex.isometricviewer.engine.IsometricEditorPresenter
import com.talderex.isometricviewer.engine.MainActivity
import com.talderex.isometricviewer.engine.PlacingScreen2D
import com.talderex.isometricviewer.engine.SceneActionButton
import com.talderex.isometricviewer.engine.SelectionHeight3DScreen
import com.talderex.isometricviewer.engine.SelectionState
import com.talderex.isometricviewer.engine.SelectionTool
import com.talderex.isometricviewer.engine.World
import com.moloco.sdk.internal.publisher.c1_2
import com.moloco.sdk.internal.publisher.h_2
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.n_2
import kotlinx.coroutines.ensureActive
import okhttp3.internal.cache.DiskLruCache
import support.Feedback
import tasks.LoadRequest
import yads.be5
import yads.bf1
import yads.bl1
import yads.bq0
import yads.cx
import yads.da1
import yads.ec5
import yads.f23
import yads.fx
import yads.hd3
import yads.hl1
import yads.hq0
import yads.hu0
import yads.hx
import yads.ic5
import yads.lx
import yads.m72
import yads.nx0
import yads.rd5
import yads.sa4
import yads.wj2
import yads.wz1
import yads.xb5
import yads.zf3
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/** Shared function object; [caseId] selects which callback runs with the two captured arguments. */
class CallbackDispatcher(val caseId: Int, val firstArg: Any?, val secondArg: Any?) :
    (Any?) -> Any? {
  /**
   * The result is whatever the chosen branch returns: a View for case 18, a String for case 2, a
   * Boolean for case 1, the delegate's or callback's value for cases 4 and 19 to 28, and Unit for
   * the rest. Any case number not listed here falls to the final else.
   */
  override fun invoke(p: Any?): Any? {
    return when (caseId) {
      // Cases 19 to 28 and the else only cast their values and forward them to a static a method
      // of the named type. The captured pair goes first and the argument last.
      28 -> hx.a(this.firstArg as lx, this.secondArg as hx, p as Throwable)
      27 -> hu0.a(this.firstArg as kotlin.Int?, this.secondArg, p as List<*>)
      26 -> hd3.a(this.firstArg as m72, this.secondArg as hd3, p as zf3)
      25 -> ec5.a(this.firstArg as ec5, this.secondArg as (Any?) -> Any?, p as xb5)
      24 -> da1.a(this.firstArg as da1, this.secondArg as nx0, p as String)
      23 -> cx.a(this.firstArg as fx, this.secondArg as cx, p as Throwable)
      22 -> bq0.a(this.firstArg as ItemCollection, this.secondArg as wz1, p as hq0)
      21 -> bl1.a(this.firstArg as bl1, this.secondArg as hl1, (p as Long).toLong())
      20 -> bf1.a(this.firstArg as (Any?) -> Any?, this.secondArg as f23, p as wj2)
      19 -> be5.a(this.firstArg as be5, this.secondArg as rd5, p as sa4)
      // The captured factory gets the argument as its Context and the second capture as its other
      // parameter. Its result is cast to View, so the factory must return one.
      18 ->
          (this.firstArg as (Context, n_2) -> Any?).invoke(p as Context, this.secondArg as n_2)
              as View
      17 -> {
        val request0 = this.firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
        val onRequestChanged =
            this.secondArg as (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2) -> Unit
        val coordinates = p as LayoutCoordinates
        // The request's a field is carried into the new request unchanged; only position and size
        // are measured again.
        val topLeft = request0.a

        // localToRoot gives the node's corner in root pixels. The coordinate is truncated to a
        // whole pixel before it is divided by the system density, so x = 100.6 at density 2.5
        // becomes 100 / 2.5 = 40 dp.
        val leftDp =
            coordinates.localToRoot(Offset.Zero).x.toInt() /
                Resources.getSystem().displayMetrics.density
        val topDp =
            coordinates.localToRoot(Offset.Zero).y.toInt() /
                Resources.getSystem().displayMetrics.density

        val position = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2(leftDp, topDp)
        // The size is already in whole pixels, so at density 2 a node 300 px tall gives 150 dp.
        val heightDp = coordinates.size.height / Resources.getSystem().displayMetrics.density
        val widthDp = coordinates.size.width / Resources.getSystem().displayMetrics.density
        val size = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.h_2(widthDp, heightDp)
        val next =
            com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2(topLeft, position, size)
        // Zero-size layouts are skipped, and so are requests equal to the captured one under
        // equals. The callback therefore fires only when a measured node has actually moved or
        // resized.
        if (heightDp > 0f && widthDp > 0f && next != request0) {
          onRequestChanged(next)
        }
        Unit
      }
      16 -> {
        val onRequestChanged =
            this.firstArg as (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2) -> Any?
        val requestState =
            this.secondArg
                as MutableState<com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2>
        val request = p as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
        // The state is written before the callback runs, so the callback already sees the new
        // request when it reads the state.
        requestState.value = request
        onRequestChanged(request)
        Unit
      }
      15 -> {
        val onC1 = this.firstArg as () -> Any?
        val onC = this.secondArg as k?
        val string = p as String
        // The first callback always runs; the second receives the string only when it is non-null.
        onC1.invoke()
        onC?.a(string)
        Unit
      }
      14 -> run {
        val shownFlow =
            (this.firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.q_2).i
        val listener = this.secondArg as c1_2
        val state = p as d_2

        // States e, a and c set the flow's value to true. States g and b call listener.a with true
        // and false. A c_2 passes its own a field to listener.a.
        when (state) {
          b_2.e -> shownFlow.value = true
          b_2.a -> shownFlow.value = true
          b_2.c -> shownFlow.value = true
          b_2.g -> listener.a(true)
          b_2.h -> listener.b()
          b_2.b -> listener.a(false)
          com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.a ->
              listener.c()
          is c_2 -> listener.a(state.a)
          // These two states change nothing. Any state not listed throws
          // NoWhenBranchMatchedException.
          b_2.f, b_2.d -> {}
          else -> throw NoWhenBranchMatchedException()
        }
        Unit
      }
      13 -> run {
        val listener = this.firstArg as h_2
        val session = this.secondArg as com.moloco.sdk.internal.publisher.g_2
        // The argument is only checked to be a Boolean; its value is never read. Completion is
        // reported with ad info built from session.d.
        p as Boolean

        listener.onRewardedVideoCompleted(createAdInfo(session.d))
        Unit
      }
      12 -> run {
        val view = this.firstArg as IsometricEditorPresenter
        val button = this.secondArg as Button
        p as Boolean

        // Loading is cleared and the button re-enabled whatever the Boolean says.
        view.loading = false
        button.isEnabled = true
        Unit
      }
      11 -> run {
        val rootView = this.firstArg as MainActivity
        val callback = this.secondArg as SelectionTool
        // The selection is read once, so the caption, the cancel button and the hint all follow
        // the same snapshot.
        val placement = callback.selection
        p as MainActivity

        // The caption reads next while there is no selection and done once one exists. The cancel
        // button and the selection hint appear only in the second case.
        val done: ImageButton = rootView.findViewById(R.id.doneBtn)
        (done as? SceneActionButton)?.setCaptionResource(
            if (placement == null) R.string.scene_next else R.string.scene_done
        )
        done.visibility = View.VISIBLE
        done.isEnabled = true
        // Each call replaces the done button's listener with a new one that captures the current
        // tool and activity.
        done.setOnClickListener(MultiActionClickListener(callback, rootView, done))

        if (placement != null) {
          val cancel = rootView.findViewById<ImageButton>(R.id.cancelBtn)
          cancel.visibility = View.VISIBLE
          cancel.setOnClickListener(Callback2(callback, rootView))

          rootView.findViewById<View>(R.id.editorSelectionHint).visibility = View.VISIBLE
          callback.showSelectionHint(rootView)
        }

        // The settings button is shown whether or not a selection exists, and its content
        // description comes from resources.
        val settings: ImageButton = rootView.findViewById(R.id.placementSettingsBtn)
        settings.visibility = View.VISIBLE
        settings.contentDescription = rootView.getString(R.string.placement_settings_title)
        settings.setOnClickListener(Callback2(rootView, callback))

        Unit
      }
      10 -> run {
        val settings = this.firstArg as SelectionTool
        val self = this.secondArg as ImageButton
        val rootView = p as MainActivity

        // geometry!! throws NullPointerException when there is no geometry. The button is
        // re-enabled only after the screen has been shown.
        rootView.gameView().renderer.setScreen(
            SelectionHeight3DScreen(settings.world, settings.geometry!!),
            rootView
        )
        self.setEnabled(true)
        Unit
      }
      // The renderer switches to the 2D placing screen built from the placer's world, building and
      // placement. Only after that is the button that triggered the switch enabled again.
      9 -> run {
        val state = this.firstArg as BuildingPlacer2
        val self = this.secondArg as ImageButton
        val rootView = p as MainActivity

        rootView.gameView().renderer.setScreen(
            PlacingScreen2D(state.world, state.building, state.placement),
            rootView
        )
        self.setEnabled(true)
        Unit
      }
      8 -> run {
        val settings = this.firstArg as BuildingPlacer2
        val source = this.secondArg as f_2
        val renderer = p as EngineRenderer

        // The camera is bound before the placement check. A null placement therefore throws
        // IllegalStateException with the camera already bound, and nothing is queued.
        settings.bindCamera(renderer.camera)

        val placement = checkNotNull(settings.placement)
        settings.enqueue(LoadRequest(4, source, settings, placement))
        Unit
      }
      7 -> run {
        val l = this.firstArg as BuildingAddonExportResult
        val l1 = this.secondArg as MainActivity
        val intent = p as Intent

        intent.putExtra("addonExportReady", true)
        // The path is absolute, so the receiver of the intent can open the file without knowing
        // the export directory.
        intent.putExtra("addonExportPath", l.file.absolutePath)
        // Prefer the display name, then the building key, then the file name
        val fallback =
            l1.intent.getStringExtra("buildingDisplayName")?.takeUnless { it.isBlank() }
                ?: l1.intent.getStringExtra("buildingKey")?.takeUnless { it.isBlank() }
                ?: l1.intent.getStringExtra("fileName")
        // Blank names are skipped, so a display name of "  " falls through to the building key. If
        // all three extras are missing, the extra is set to null.
        intent.putExtra("addonExportDisplayName", fallback)
        intent.putExtra("installFlowStage", "addon_export_ready")
        intent.putExtra("installFlowReason", "addon_export_success")
        Unit
      }
      // This case does the same as case 9: it switches to the placing screen and then re-enables
      // the button.
      6 -> run {
        val l = this.firstArg as BuildingPlacer2
        val self = this.secondArg as ImageButton
        val rootView = p as MainActivity

        rootView.gameView().renderer.setScreen(
            PlacingScreen2D(l.world, l.building, l.placement),
            rootView
        )
        self.setEnabled(true)
        Unit
      }
      5 -> run {
        val editorState = this.firstArg as IsometricEditorPresenter
        val geometryBounds = this.secondArg as GeometryBounds
        val boundsA = p as Boolean

        // The loading flag is cleared whether the load succeeded or failed.
        editorState.boundsLoading = false
        if (boundsA) {
          editorState.appliedMin = geometryBounds.bottomY
          editorState.appliedMax = geometryBounds.topY
          // The pending bounds are cleared only when they are the bounds that just loaded. A newer
          // request queued meanwhile stays pending.
          if (editorState.pendingBounds == geometryBounds) {
            editorState.pendingBounds = null
          }
        }
        // Feedback appears only while the presenter is on screen, its activity is not finishing
        // and no selection or height fit is in progress.
        if (editorState.active && !editorState.finishing && !editorState.state.busy) {
          if (boundsA) editorState.onBoundsReady() else editorState.onBoundsFailed()
        }
        Unit
      }
      4 -> run {
        val l = this.firstArg as CoroutineContext
        val l1 = this.secondArg as (Any?) -> Any?
        val l2 = p as Long

        // ensureActive throws CancellationException once the context's job is cancelled, so the
        // callback never runs after cancellation. The callback's result is returned.
        l.ensureActive()
        l1(l2)
      }
      3 -> run {
        val l = this.firstArg as World
        val l1 = this.secondArg as CoroutineContext
        val l2 = p as File

        // The world's blocks are saved to the file on the world's worker thread.
        with(BuildingImportJob) { l.runOnWorld(l1) { target -> target.saveBase(l2) } }
        // Unit is returned as soon as runOnWorld returns.
        Unit
      }
      2 -> run {
        val l = this.firstArg as BuildingSpec
        val l1 = this.secondArg as String
        val i = p as Int

        val depth = l.depth
        val width = l.width
        val offset = l.offset
        // Footprint corner that becomes the origin for this rotation
        val (cornerX, cornerZ) =
            when (i) {
              // Rotations 1 to 3 pick a corner explicitly. Rotation 0, and any other value, uses
              // (offset, 0).
              1 -> Pair(depth - 1, offset)
              2 -> Pair(width - 1 - offset, depth - 1)
              3 -> Pair(0, width - 1 - offset)
              else -> Pair(offset, 0)
            }

        // Odd rotations swap width and depth. For example, width 5, depth 3, offset 1 and rotation
        // 1 give a corner of (2, 1), sizeX 3, sizeZ 5, dStart -32, dEnd 16, hStart -64 and hEnd
        // 16.
        val quarter = i % 2
        val sizeX = if (quarter == 0) width else depth
        val sizeZ = if (quarter != 0) width else depth
        val x0 = -cornerX
        val z0 = -cornerZ
        val dStart = x0 * 16
        val dEnd = (sizeX + x0) * 16
        val hStart = -(sizeZ + z0) * 16
        val hEnd = -z0 * 16
        val topP = 0
        // With a height of 4, topS is 64 px.
        val topS = l.height * 16

        // Thin frame edges around the building volume, in pixels (16 per block)
        val cubes = ArrayList<PreviewFrameCube>()
        // These are the four edges along X, at the top and bottom of each Z side. Each one reaches
        // 2 px past the corners and is 4 px thick, so neighbouring edges overlap at the joints.
        listOf(topP, topS).forEach { topY ->
          listOf(hStart, hEnd).forEach { botZ ->
            cubes.add(PreviewFrameCube(dStart - 2, topY - 2, botZ - 2, dEnd - dStart + 4, 4, 4))
          }
        }
        // These are the four vertical posts at the corners, running from -2 px to topS + 2 px.
        // Together with the other two loops they make the 12 edges of the box.
        listOf(dStart, dEnd).forEach { cornerX ->
          listOf(hStart, hEnd).forEach { cornerZ ->
            cubes.add(PreviewFrameCube(cornerX - 2, -2, cornerZ - 2, 4, topS + 4, 4))
          }
        }
        // These are the four edges along Z, at the bottom and top of each X side.
        listOf(dStart, dEnd).forEach { edgeX ->
          listOf(topP, topS).forEach { edgeY ->
            cubes.add(PreviewFrameCube(edgeX - 2, edgeY - 2, hStart - 2, 4, 4, hEnd - hStart + 4))
          }
        }

        // Each cube's JSON becomes one element of the cubes array. The separator puts a comma
        // between elements but not after the last one.
        val boxes = cubes.joinToString(",\n") { it.toJson() }
        // The bounds are measured in blocks: the wider horizontal span plus a margin of 4. The
        // example above gives max(3, 5) + 4 = 9 wide and 64 / 16 + 4 = 8 high.
        val boundW = maxOf((dEnd - dStart) / 16, (hEnd - hStart) / 16) + 4
        val boundH = topS / 16 + 4
        // Each offset is the box's centre in blocks, which is pixels / 16 / 2. The example gives
        // -0.5, 2.0 and -1.5 before formatting.
        val offX = AddonUtils.formatDecimal((dStart + dEnd) / 32.0)
        val offY = AddonUtils.formatDecimal(topS / 32.0)
        val offZ = AddonUtils.formatDecimal((hStart + hEnd) / 32.0)

        """
                {
                  "description": {
                    "identifier": "geometry.$l1.building_preview_$i",
                    "texture_width": 16,
                    "texture_height": 16,
                    "visible_bounds_width": ${boundW},
                    "visible_bounds_height": ${boundH},
                    "visible_bounds_offset": [
                      $offX,
                      $offY,
                      $offZ
                    ]
                  },
                  "bones": [
                    {
                      "name": "frame",
                      "pivot": [0, 0, 0],
                      "cubes": [
                $boxes
                      ]
                    }
                  ]
                }
            """
            .trimIndent()
      }
      1 -> run {
        val target = this.firstArg as MaxAd
        val result = this.secondArg as Ref.ObjectRef<Any?>
        val ref = p as WeakReference<*>

        // Remembers the adapter showing this ad; true when the reference holds no ad any more
        var ad: Any? = null
        // If the reference still holds something that is not an e_2, the cast throws.
        val adapter = ref.get() as e_2?
        if (adapter != null) {
          ad = adapter.E
          // Matching is by identity, not equals. A match is passed out through result.element.
          if (ad === target) {
            result.element = adapter
          }
        }

        // The result is true only when the reference is cleared or the adapter's E is null. It
        // stays false even when a match was stored.
        ad == null
      }
      0 -> run {
        val cache = this.firstArg as DiskLruCache
        val editor = this.secondArg as DiskLruCache.Editor
        p as IOException

        // The editor is detached while holding the cache's monitor, which is the lock
        // DiskLruCache's own synchronized methods use. The IOException itself is never inspected.
        synchronized(cache) {
          editor.detach()
        }
        Unit
      }
      else -> ic5.a(this.firstArg as ic5, this.secondArg as String, p as xb5)
    }
  }
}

// Kind 5's reads of the world editor's presenter (the end of its layer bounds load).
/** The presenter is on screen: attached to its activity and not disposed. */
private val IsometricEditorPresenter.active: Boolean get() = activity2 != null && !destroyed
/** Its activity is leaving. */
private val IsometricEditorPresenter.finishing: Boolean get() = activity2?.isFinishing ?: false
/** The selection the presenter edits. */
private val IsometricEditorPresenter.state: SelectionState get() = editState
/** A selection is being drawn or its height fitted. */
private val SelectionState.busy: Boolean get() = selecting || fitHeight
/** The loaded bounds show in the height panel. */
private fun IsometricEditorPresenter.onBoundsReady() { activity2?.let { updateHeightPanel(it) } }
/** The bounds could not be loaded: the error shows. */
private fun IsometricEditorPresenter.onBoundsFailed() { activity2?.let { Feedback.showError(it, it.getString(R.string.error)) } }
