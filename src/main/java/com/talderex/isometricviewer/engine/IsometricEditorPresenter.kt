/*
 * Runs the 3D editor screen for one world and its SelectionState. Touch and gesture callbacks on
 * the UI thread only record what the user asked for, in atomic fields (pendingTap,
 * pendingBlockPick, pendingColumnRemoval, newSelectionPrompt and confirmedNewSelection). onUpdate
 * runs each frame on the thread that owns the GL context and acts on those requests against the
 * camera's current hover. It then draws one of three things: the corner selection being edited,
 * the chunk-mode selection, or the column mesh with its markers and the placement preview. Views
 * are changed only through runOnUiThread callbacks. Background loads run as coroutine jobs stamped
 * with revision; rebuildSelection bumps it, cancels those jobs and parks old WorldSelections under
 * lock so awaitBackgroundWork can join them.
 */
package com.talderex.isometricviewer.engine

import com.talderex.isometricviewer.addon.AppendHelper
import android.animation.ValueAnimator
import android.opengl.GLES20
import android.opengl.Matrix
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Button
import android.widget.TextView
import app.ui.PanelState
import com.talderex.buildingsformcpe.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.tagged.Metadata
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

class IsometricEditorPresenter(
	@JvmField val world: World,
	@JvmField val editState: SelectionState
) : TouchInputController() {

	/**
	 * Generation counter that rebuildSelection increments. onUpdate passes its value to each
	 * height or terrain load it launches, so a load started before a rebuild carries an older
	 * number than the field.
	 */
	@Volatile @JvmField
	var revision = 0

	/**
	 * Set by onDetach and releaseResources and never cleared in this class. While it is true,
	 * taps, block picks, hover, corner handles and new terrain loads are all skipped.
	 */
	@Volatile @JvmField
	var destroyed = false

	/** The new-selection prompt over the scene while it is shown; EditorCallback kind 7 takes it down. */
	@JvmField var cursorState: SelectionPrompt? = null

	/** A step that reloads the scene runs (the 2D selection's opening, a settings change): taps on the tools wait. */
	@Volatile @JvmField
	var loading = false

	/**
	 * Set by onPause and cleared by onResume. It gates input in the same checks as destroyed and
	 * interactionLocked.
	 */
	@Volatile @JvmField
	var paused = false

	/**
	 * Border column the camera aims at in the last frame without a corner selection, stamped with
	 * the points list instance and the frame time. onLongPress copies it into pendingColumnRemoval
	 * only while it is at most 150 ms old.
	 */
	@Volatile @JvmField
	var hoveredColumn: RemovalFrame? = null

	@JvmField var panelState: PanelState? = null
	/**
	 * Last target flag sent to the prompt through ActionCallback. Setting it to null makes the
	 * next frame send the flag again, even if it has not changed.
	 */
	@JvmField var promptHasTarget: Boolean? = null
	/**
	 * lastSelection and lastSelectionUpdateMs throttle EditorCallback kind 2 to one post every 100
	 * ms while a corner selection changes. They do not delay the post when a selection appears or
	 * disappears.
	 */
	@JvmField var lastSelection: CornerSelectionDraft? = null
	@JvmField var lastSelectionUpdateMs = 0L
	/**
	 * Identity keys for cachedBorderColumns. The border is recomputed only when the mesh object or
	 * the points list object differs from these.
	 */
	@JvmField var borderMeshSource: TileMeshLayer? = null
	@JvmField var borderColumnsSource: List<Float>? = null
	/**
	 * Chunk-mode selection cached against chunkSelectionVersion and the layer range it was built
	 * for.
	 */
	@JvmField var chunkSelection: CornerSelectionDraft? = null

	@Volatile @JvmField
	var interactionLocked = false

	@JvmField var heightSlider: ArrowRangeSlider? = null
	@JvmField var heightAnimator: ValueAnimator? = null
	@JvmField var editorSession: EditorController? = null
	@JvmField var chunksShown = false

	/**
	 * While non-null, this range replaces editState.layerRange for clipping and column markers,
	 * and secondarySelection's range draw is skipped. Its ends may fall between layers.
	 */
	@Volatile @JvmField
	var animatedLayers: LayerRange? = null

	/**
	 * Written by drawPlacement on the render thread every frame and read by handleTap on the UI
	 * thread. A quick tap places only what this field says was drawn.
	 */
	@Volatile @JvmField
	var placementPreview: PlacementPreview? = null

	/**
	 * Facing of the cuboid template from the last frame. drawPlacement keeps it while the camera
	 * still mostly looks that way; it is null whenever no template is active.
	 */
	@JvmField var cameraDirection: Facing? = null
	@JvmField var longPressTask: LongPressTask? = null
	@JvmField var touchDownX = 0f
	@JvmField var touchDownY = 0f
	/**
	 * surfaceReady and surfaceVersion hold the readiness and state revision last reported to the
	 * UI with EditorCallback kind 20.
	 */
	@JvmField var surfaceReady = false

	/**
	 * Tile mesh built from editState.points. It is replaced by rebuildSelection and null when
	 * there are no points.
	 */
	@Volatile @JvmField
	var heightMap: TileMeshLayer? = null

	@Volatile @JvmField
	var primarySelection: WorldSelection? = null

	@Volatile @JvmField
	var secondarySelection: WorldSelection? = null

	@JvmField var terrainJob: Job? = null
	@JvmField var heightJob: Job? = null

	/**
	 * Guards cancelledJobs, retiredSelections, and the swap of terrainJob and both selections in
	 * rebuildSelection and releaseResources.
	 */
	@JvmField val lock = Any()
	/**
	 * Selections already disposed but possibly still shutting down. They are kept so
	 * awaitBackgroundWork can join their jobs, and pruned by CleanupFilter kind 23 once finished.
	 */
	@JvmField val retiredSelections = ArrayList<WorldSelection>()
	@JvmField val selectionRenderer = SelectionRenderer()
	@JvmField val footprintPreviewRenderer = CuboidRenderer()
	@JvmField val completedSelectionRenderer = CuboidRenderer()
	@JvmField val columnMarkers = CuboidRenderer()
	@JvmField val markerState = Metadata(4)
	/**
	 * lastTimeMs starts at 0, so the first frame's elapsed time is huge and the cursor starts
	 * unsmoothed.
	 */
	@JvmField val dragState = DragState(0)

	/**
	 * Block reach for hover and tap picks, read from the placement settings in onAttach.
	 */
	@Volatile @JvmField
	var pickDistance = 5

	/**
	 * Timestamp of the last single tap. onUpdate resolves it against the hover within 150 ms or
	 * drops it.
	 */
	@JvmField val pendingTap = AtomicReference<TapRequest?>()
	@JvmField val newSelectionPrompt = AtomicReference<NewSelectionRequest?>()
	/**
	 * Set from outside this class when the prompt is accepted. It counts only while it is the very
	 * object in newSelectionPrompt (checked with ===).
	 */
	@JvmField val confirmedNewSelection = AtomicReference<NewSelectionRequest?>()
	@JvmField val pendingColumnRemoval = AtomicReference<RemovalFrame?>()
	@JvmField var cachedBorderColumns: List<Float> = emptyList()
	@JvmField var chunkSelectionVersion = -1L
	/**
	 * Map from packed chunk x/z to one above the highest loaded layer of that chunk column. It is
	 * rebuilt at most every 100 ms, and only in chunk mode.
	 */
	@JvmField var columnTops: Map<Long, Int> = emptyMap()
	/**
	 * Long.MIN_VALUE means the column heights were never computed, which forces the first
	 * computation regardless of the clock.
	 */
	@JvmField var lastHeightUpdateTimeMs = Long.MIN_VALUE
	/**
	 * Jobs cancelled by rebuildSelection that may still be running, kept for awaitBackgroundWork
	 * until CleanupFilter kind 22 sees them complete.
	 */
	@JvmField val cancelledJobs = ArrayList<Job>()

	override fun isGestureEnabled(): Boolean = true

	@JvmField val tapTimer = TapTimer()
	@JvmField val mainHandler = Handler(Looper.getMainLooper())
	/**
	 * Screen-point pick queued by handleTap on the UI thread and consumed by the next onUpdate.
	 */
	@JvmField val pendingBlockPick = AtomicReference<BlockPickRequest?>()
	@JvmField var surfaceVersion = -1L

	/** A world load asked from the editor's button runs; cleared (and the button enabled) when it ends or is refused. */
	@JvmField var launchPending = false

	/** The layer bounds load: running, the bottom and top layers last applied, and the request still queued. */
	@JvmField var boundsLoading = false
	/** The new selection's prompt while it shows (ActionCallback kind 0 adds it, EditorCallback kind 7 removes it). */
	@JvmField var selectionPrompt: SelectionPrompt? = null
	@JvmField var appliedMin = 0
	@JvmField var appliedMax = 0
	@JvmField var pendingBounds: GeometryBounds? = null

	/**
	 * Forgets every GL-side handle instead of releasing it: meshes are cleared and renderers
	 * invalidated so later draws build them again. It also drops markers, hover, pending tap and
	 * pending removal, so nothing acts on a frame drawn before.
	 */
	override fun onInitialize() {
		world.clearMeshes()
		primarySelection?.clearMeshes()
		secondarySelection?.clearMeshes()
		heightMap?.tryRelease()
		// Zeroes the selection renderer's buffer id and drops its uploaded buffer, without
		// deleting the buffer through GL.
		selectionRenderer.bufferIds[0] = 0
		selectionRenderer.uploadedBuffer = null
		footprintPreviewRenderer.invalidate()
		completedSelectionRenderer.invalidate()
		columnMarkers.invalidate()
		val markers = markerState
		markers.selection = null
		markers.corners = emptyList()
		markers.visibleCorners = markers.corners
		markers.hoveredCorner = null
		markers.renderer.invalidate()
		dragState.smoothed = null
		dragState.hit = null
		hoveredColumn = null
		pendingColumnRemoval.set(null)
		pendingTap.set(null)
	}

	/**
	 * Posts EditorCallback kind 18 to the UI thread, releases all GPU and selection resources,
	 * then shuts the world down unless it is already closed.
	 */
	override fun onDispose() {
		runOnUiThread(EditorCallback(this, 18))
		releaseResources()
		if (!world.closed) {
			world.shutdown(true)
		}
	}

	override fun onUpdate(dt: Float, gl: EngineRenderer) {
		val editor = editorSession
		// Once the editor session has ended, queued taps and column removals are discarded before
		// anything can act on them.
		if (editor != null && editor.sessionEnded) {
			pendingTap.set(null)
			pendingColumnRemoval.set(null)
		}
		val readyMesh = heightMap
		// The surface is ready only when the mesh exists and is built, no height fit is running,
		// and no corner selection is in progress.
		val ready = readyMesh != null && readyMesh.isReady && !editState.fitHeight &&
				editState.corner == null
		val version = editState.revision
		if (ready != surfaceReady || version != surfaceVersion) {
			surfaceReady = ready
			surfaceVersion = version
			runOnUiThread(EditorCallback(this, 20))
		}
		gl.camera.updateView()
		val manager = NativeRuntime.currentResourcesManager()
		world.transform.update()
		GLES20.glUniform1f(manager.opacityUniform, world.opacity)
		GLES20.glUniformMatrix4fv(manager.litProjViewTrans, 1, false, gl.camera.combine(world.transform))
		// Layer indices are scaled by 32 world units, and the top uses last + 1 so the last layer
		// is included. For layers 4..10 the cutoffs are 128 and 352.
		val layers = editorSession?.visibleLayers()
		if (layers != null) {
			GLES20.glUniform1f(manager.litCutoffBottom, layers.first * 32.0f)
			GLES20.glUniform1f(manager.litCutoffTop, (layers.last + 1) * 32.0f)
		}
		world.setEditorActive(editorSession != null)
		world.render(gl.camera)

		// getAndSet consumes the pick exactly once. If any check below fails, the pick is dropped
		// rather than kept for a later frame.
		val pick = pendingBlockPick.getAndSet(null)
		if (pick != null && !destroyed && !paused && !interactionLocked) {
			val pickEditor = editorSession
			// The pick counts only when the block tool is active with the same block instance the
			// tap was made with, and no cuboid or moving template is in use.
			if (pickEditor != null && !pickEditor.sessionEnded && editorSession?.cuboidSize == null &&
				editorSession?.movingTemplate == null && editorSession?.selectedBlock === pick.block
			) {
				val camera = gl.camera
				val hit = world.pickBlock(camera, pick.x, pick.y, pickDistance, pick.quick, layers)
				if (hit != null) {
					val direction = camera.direction.values
					val dx = direction[0]
					val dz = direction[2]
					// 0/1: +x/-x, 2/3: +z/-z
					val facing = if (abs(dx) >= abs(dz)) {
						if (dx >= 0.0f) 0 else 1
					} else {
						if (dz >= 0.0f) 2 else 3
					}
					runOnUiThread(BlockPickedTask(this, hit, pick, facing, 0))
				}
			}
		}

		// Posts EditorCallback kind 3 once, on the first frame after the world has built any
		// version. chunksShown keeps it from repeating.
		if (!chunksShown && !destroyed && !paused && !interactionLocked && !world.builtVersions.isEmpty()) {
			chunksShown = true
			runOnUiThread(EditorCallback(this, 3))
		}
		val camera = gl.camera
		val now = SystemClock.uptimeMillis()
		if (editState.isChunkMode()) {
			val lastUpdate = lastHeightUpdateTimeMs
			// Recomputes the column heights at most once every 100 ms; the Long.MIN_VALUE start
			// value forces the first pass.
			if (lastUpdate == Long.MIN_VALUE || now - lastUpdate >= 100L) {
				// Highest loaded block per chunk column, keyed by packed chunk coordinates.
				val tops = HashMap<Long, Int>()
				val regions = world.meshBatches
				synchronized(regions) {
					for (region in world.meshBatches) {
						val chunks = region.allocations
						synchronized(chunks) {
							for (chunk in region.allocations) {
								// Creates the chunk's bounding box on first use. A box whose maxY
								// is not finite has no content and is skipped.
								val bounds = chunk.owner ?: BoundingBox().also { chunk.owner = it }
								val top = bounds.maxY
								if (!top.isFinite()) continue
								// chunkX fills the high 32 bits and chunkZ the low 32. The mask
								// stops a negative z from sign-extending over x: chunk (1, -1)
								// packs to 0x00000001FFFFFFFF.
								val key = (chunk.chunkX.toLong() shl 32) or (chunk.chunkZ.toLong() and 0xffffffffL)
								// Top in world units divided by 32, rounded up, then clamped to
								// [minY+1, maxY]. A top of 100 gives 3.125, which rounds to 4;
								// several chunks with the same key keep the largest value.
								val height = ceil((top / 32.0f).toDouble()).toFloat().toInt()
									.coerceIn(world.minY + 1, world.maxY)
								tops[key] = max(tops[key] ?: (world.minY + 1), height)
							}
						}
					}
				}
				columnTops = tops
				lastHeightUpdateTimeMs = now
			}
		}

		val movingTemplate = editorSession?.movingTemplate
		val template = movingTemplate ?: editorSession?.cuboidSize
		val block = editorSession?.selectedBlock
		val toolActive = template != null || block != null
		// With the block tool and no template, picks happen at the tap point through
		// pendingBlockPick, so no centre hover is taken. Hover is also off while destroyed, paused
		// or locked.
		val hit = if (template == null && block != null || (destroyed || paused || interactionLocked)) {
			null
		} else {
			// In chunk mode with no tool active, the hover is asked for whole columns only.
			world.hoveredBlock(camera, pickDistance, layers, editState.isChunkMode() && !toolActive)
		}

		val hover = dragState
		hover.hit = hit
		val previous = hover.smoothed
		// Clamped at zero, so a clock that appears to go backwards does not turn the easing below
		// into extrapolation.
		var elapsed = now - hover.lastTimeMs
		if (elapsed < 0L) {
			elapsed = 0L
		}
		hover.lastTimeMs = now
		val smoothed: SmoothedHover?
		if (hit == null) {
			hover.smoothed = null
			smoothed = null
		} else {
			val x = hit.x.toFloat()
			val y = hit.y.toFloat()
			val z = hit.z.toFloat()
			var next = SmoothedHover(hit, x, y, z)
			// Easing needs a previous cursor less than 150 ms old. Otherwise the cursor jumps
			// straight to the hit.
			if (previous != null && elapsed <= 150L) {
				val dx = previous.x - x
				val dy = previous.y - y
				val dz = previous.z - z
				// Ease the cursor towards the hovered block unless it jumped far away.
				if (!(dz * dz + (dy * dy + dx * dx) > 16.0f)) {
					// Fraction of the gap closed this frame. After 16 ms, t ≈ 1 − e^(−0.53) ≈
					// 0.41; after 150 ms it is about 0.99. The catch-up therefore does not depend
					// on frame rate.
					val t = 1.0f - exp((-elapsed / 30.0f).toDouble()).toFloat()
					next = SmoothedHover(
						hit,
						(x - previous.x) * t + previous.x,
						(y - previous.y) * t + previous.y,
						(z - previous.z) * t + previous.z
					)
				}
			}
			hover.smoothed = next
			smoothed = next
		}

		var target = dragState.hit
		// A hit outside the visible layers is treated as no target, so taps never act on hidden
		// blocks.
		if (target == null || layers != null && !layers.contains(target.y)) {
			target = null
		}
		val hovered = if (!toolActive) target else null
		// While a tool is active, selection taps, column removals and prompt confirmations are
		// thrown away, so they cannot fire when the tool is put down.
		if (toolActive) {
			pendingTap.set(null)
			pendingColumnRemoval.set(null)
			confirmedNewSelection.set(null)
		}

		val confirmed = confirmedNewSelection.get()
		if (confirmed != null) {
			val confirmEditor = editorSession
			// The confirmation counts only while it is still the shown prompt, nothing blocks
			// input and the layer range is the one the prompt was made for. With no hover it waits
			// for a later frame; otherwise the prompt is dismissed either way.
			if (newSelectionPrompt.get() === confirmed && !destroyed && !paused && !interactionLocked &&
				(confirmEditor == null || !confirmEditor.sessionEnded) && editState.layerRange == confirmed.height
			) {
				if (hovered != null) {
					val state = editState
					// Starts a new corner draft at the hovered block, but only if the state is
					// still ready to commit and its revision matches the prompt's.
					if (state.isReadyToCommit() && state.revision == confirmed.revision) {
						state.corner = state.selectionFor(state.snapToCorner(hovered))
						pendingTap.set(null)
						editorSession?.analytics?.logEvent("selection_new", "confirmed")
						editorSession?.analytics?.increment("block_taps")
						runOnUiThread(EditorCallback(this, 10))
					}
					dismissNewSelectionPrompt()
				}
			} else {
				dismissNewSelectionPrompt()
			}
		}

		if (hovered != null) {
			val hoverEditor = editorSession
			if (hoverEditor == null || !hoverEditor.sessionEnded) {
				val state = editState
				val selection = state.corner
				// The draft follows the hover. While it awaits a target, the end moves directly;
				// otherwise the hovered corner is stored as waitingForTarget, to be taken on the
				// next tap.
				if (selection != null && !selection.fixed) {
					val corner = state.snapToCorner(hovered)
					if (selection.awaitingTarget) {
						state.corner = selection.copy(end = corner, waitingForTarget = null)
					} else if (selection.waitingForTarget != corner && (selection.end != corner || selection.waitingForTarget != null)) {
						state.corner = selection.copy(waitingForTarget = corner)
					}
				}
			}
		}

		val markers = markerState
		// Corner handles show only with no tool active, a ready surface and no blocking flag. With
		// null, markers.update clears them.
		val handleSelection = if (!toolActive && ready && !destroyed && !paused && !interactionLocked) {
			val markerEditor = editorSession
			if (markerEditor == null || !markerEditor.sessionEnded) editState.toTwoCornerSelection() else null
		} else {
			null
		}
		markers.update(handleSelection, camera, gl.surfaceWidth, gl.surfaceHeight)

		val removal = pendingColumnRemoval.getAndSet(null)
		if (removal != null) {
			val columns = borderColumns()
			val layerRange = animatedLayers ?: LayerRange(editState.rangeFor(world.maxY))
			var index = findHoveredColumn(columns, camera, layerRange)
			// The removal runs only if the long press is at most 150 ms old, the points list is
			// the same instance, and the column under the camera now has the same x. The z entry
			// is checked next.
			if (index >= 0 && removal.points === editState.points && now - removal.timestamp <= 150L &&
				floor(columns[index] / 32.0f).toInt() == removal.x
			) {
				// Columns are flat x, z pairs, so index + 1 is the z of the pair found at index.
				index++
				val z = floor(columns[index] / 32.0f).toInt()
				if (z == removal.z) {
					val state = editState
					val at = state.findChunkIndex(removal.x, removal.z)
					// Drops the pair at position at. For points [0, 0, 32, 0, 32, 32] and at = 2,
					// the result is [0, 0, 32, 32]. A pair that is not found leaves remaining null
					// and nothing changes.
					val remaining = if (at < 0) null else state.points.take(at) + state.points.drop(at + 2)
					if (remaining != null) {
						// A null layer keeps the current layer range. setColumns still rebuilds,
						// because the list differs.
						setColumns(null, remaining)
						editorSession?.analytics?.increment("columns_removed")
						runOnUiThread(EditorCallback(this, 4))
					}
				}
			}
		}

		val tap = pendingTap.get()
		if (tap != null) {
			// Corner handles can be grabbed only while no corner draft is being edited.
			val hoveredCorners = if (editState.corner == null) markerState.hoveredCorner?.handle else null
			// A tap older than 150 ms is dropped. compareAndSet clears only this exact tap, so a
			// newer one queued by onSingleTap meanwhile survives.
			if (now - tap.timestamp > 150L) {
				pendingTap.compareAndSet(tap, null)
			} else if (hoveredCorners != null && pendingTap.compareAndSet(tap, null)) {
				val state = editState
				val start = hoveredCorners.corner
				val end = hoveredCorners.opposite
				val current = state.toTwoCornerSelection()
				if (current != null && state.corner == null) {
					val candidate = CornerSelectionDraft(start, end)
					// Dragging a corner of the shown selection reopens it from the opposite corner.
					if (candidate.cornerPoints() == current.cornerPoints() && candidate.minY == current.minY &&
						candidate.maxY == current.maxY
					) {
						val targetPos = if (target != null) SelectionCorner(target.x, target.y, target.z) else null
						// The reopened draft is anchored at the opposite corner. It waits for the
						// current target if one is hovered, and otherwise awaits one, so the next
						// hover moves the grabbed corner.
						state.corner = CornerSelectionDraft(end, start, editing = true, waitingForTarget = targetPos, awaitingTarget = target == null)
						editorSession?.analytics?.logEvent("selection_corner", "started")
						runOnUiThread(EditorCallback(this, 5))
						// Clears the markers at once so the handles vanish in this frame rather
						// than the next.
						markers.selection = null
						markers.corners = emptyList()
						markers.visibleCorners = markers.corners
						markers.hoveredCorner = null
					}
				}
			} else if (target != null && pendingTap.compareAndSet(tap, null)) {
				val boxMode = editState.selectionMode.isBoxSelection()
				val state = editState
				if (boxMode) {
					val hadSelection = state.corner != null
					val selectionBefore = state.corner
					val cornerMode = selectionBefore != null && selectionBefore.editing
					val updated: Boolean
					// A draft that is ready to commit is not moved by a tap; the tap opens the
					// new-selection prompt instead.
					if (state.isReadyToCommit()) {
						updated = false
					} else {
						val corner = state.snapToCorner(target)
						val selection = state.corner
						state.corner = if (selection != null) {
							selection.copy(
								end = if (selection.awaitingTarget || selection.waitingForTarget == corner) selection.end else corner,
								waitingForTarget = null
							)
						} else {
							state.selectionFor(corner)
						}
						updated = true
					}
					if (!updated && state.isReadyToCommit()) {
						val request = NewSelectionRequest(state.revision, state.layerRange)
						// compareAndSet from null keeps a single prompt. Resetting promptHasTarget
						// forces the ActionCallback below to show it.
						if (newSelectionPrompt.compareAndSet(null, request)) {
							promptHasTarget = null
							editorSession?.analytics?.logEvent("selection_new", "opened")
						}
					}
					// A tap on an existing draft commits it through applySelection. The mesh is
					// then rebuilt and the toolbar updated; a first tap only starts the draft and
					// posts EditorCallback kind 6.
					if (updated && hadSelection) {
						if (state.applySelection(state.corner)) {
							rebuildSelection()
							editorSession?.analytics?.logEvent(if (cornerMode) "selection_corner" else "selection_3d", "confirmed")
							runOnUiThread(SelectionConfirmedTask(this, cornerMode, 0))
						}
					}
					if (updated && !hadSelection) {
						runOnUiThread(EditorCallback(this, 6))
					}
				} else {
					val x = target.x
					// Column mode stores points in world units, 32 per block, so block x 3 becomes
					// 96.
					val worldX = x * 32.0f
					val z = target.z
					val worldZ = z * 32.0f
					// A new column is added only where the mesh is free. Otherwise the unchanged
					// list is passed, which only widens the layer range to the tapped y, or does
					// nothing if y is already inside the range.
					if (state.findChunkIndex(x, z) < 0) {
						val mesh = heightMap
						if (mesh == null || mesh.isFreeAt(worldX, worldZ)) {
							setColumns(target.y, editState.points + listOf(worldX, worldZ))
						} else {
							setColumns(target.y, editState.points)
						}
					} else {
						setColumns(target.y, editState.points)
					}
					runOnUiThread(EditorCallback(this, 1))
				}
				editorSession?.analytics?.increment("block_taps")
			}
		}

		// The prompt offers a target only while a block is hovered and no confirmation is waiting.
		val promptTarget = hovered != null && confirmedNewSelection.get() == null
		val prompt = newSelectionPrompt.get()
		if (prompt != null) {
			val promptEditor = editorSession
			// The prompt survives only while input is allowed, the state is still ready to commit,
			// and revision and range match the prompt. ActionCallback is posted only when the
			// target flag changes.
			if (!destroyed && !paused && !interactionLocked && (promptEditor == null || !promptEditor.sessionEnded) &&
				editState.isReadyToCommit() && editState.revision == prompt.revision &&
				editState.layerRange == prompt.height
			) {
				if (promptHasTarget != promptTarget) {
					promptHasTarget = promptTarget
					runOnUiThread(ActionCallback(this, prompt, promptTarget, 0))
				}
			} else {
				dismissNewSelectionPrompt()
			}
		}

		val selection = editState.corner
		// Notifies the UI at once when a selection appears or disappears. Changes within a
		// selection are posted at most every 100 ms.
		if (selection != lastSelection && (selection == null || lastSelection == null || now - lastSelectionUpdateMs >= 100L)) {
			lastSelection = selection
			lastSelectionUpdateMs = now
			runOnUiThread(EditorCallback(this, 2))
		}
		// A corner selection replaces the column view. This branch returns without drawing markers
		// or the placement preview, and the hovered column is cleared so a long press cannot
		// remove one.
		if (selection != null) {
			hoveredColumn = null
			// While the end follows the hover, the cursor is drawn on the end block itself rather
			// than at the eased hover position.
			val cursor = if (selection.editing && (selection.awaitingTarget || selection.waitingForTarget != null)) {
				val end = selection.end
				SmoothedHover(RaycastHit(end.x, end.y, end.z, true), end.x.toFloat(), end.y.toFloat(), end.z.toFloat())
			} else {
				smoothed
			}
			val renderer = completedSelectionRenderer
			val tops = columnTops
			val end = selection.end
			val start = selection.first
			if (selection.chunkColumns) {
				renderer.drawSelection(selection, camera, tops, false)
			} else {
				// The eased cursor position is used for the box's end only when the cursor is on
				// the end block. The box then grows smoothly instead of snapping.
				val snapped = if (cursor != null && !selection.fixed) {
					val pointer = cursor.pointer
					if (SelectionCorner(pointer.x, pointer.y, pointer.z) == end) cursor else null
				} else {
					null
				}
				val endX = snapped?.x ?: end.x.toFloat()
				val endY = snapped?.y ?: end.y.toFloat()
				val endZ = snapped?.z ?: end.z.toFloat()
				// Both ends are included, hence the + 1 on each size. From x 2 to x 5 gives minX 2
				// and a width of 4.
				val minX = min(start.x.toFloat(), endX)
				val startY = start.y.toFloat()
				val minY = min(startY, endY)
				val startZ = start.z.toFloat()
				val minZ = min(startZ, endZ)
				renderer.drawBox(
					camera, minX, minY, minZ,
					max(start.x.toFloat(), endX) - minX + 1f,
					max(startY, endY) - minY + 1f,
					max(startZ, endZ) - minZ + 1f,
					true, true, false, 0.0f, false
				)
			}
			if (cursor != null) {
				// In chunk mode the cursor becomes an outline of the whole chunk column, and the
				// method returns.
				if (editState.isChunkMode()) {
					drawChunkColumn(this, camera, cursor.pointer)
					return
				}
				footprintPreviewRenderer.drawCursor(cursor, camera)
			}
			return
		}

		val clampedRange = editState.rangeFor(world.maxY)
		val layerRange = animatedLayers ?: LayerRange(clampedRange)
		// Box selection has no columns, so no column markers are drawn and none can be hovered.
		val columns = if (editState.selectionMode.isBoxSelection()) emptyList() else borderColumns()
		val index = findHoveredColumn(columns, camera, layerRange)
		hoveredColumn = if (index < 0) {
			null
		} else {
			val x = floor(columns[index] / 32.0f).toInt()
			val z = floor(columns[index + 1] / 32.0f).toInt()
			// Stamped with the points instance and the time, so onUpdate's removal step can tell a
			// stale long press from a fresh one.
			RemovalFrame(editState.points, x, z, now)
		}
		// Passing the hovered index lets the renderer draw that column differently; -1 means none
		// is hovered.
		columnMarkers.drawColumns(columns, camera, layerRange.bottom, layerRange.top, index)
		val mesh = heightMap
		if (mesh != null && mesh.isReady) {
			if (editState.isChunkMode()) {
				val cached = chunkSelection
				// The chunk selection is rebuilt only when the state revision or either end of the
				// layer range has changed since the cached one.
				if (chunkSelectionVersion != editState.revision || cached == null ||
					cached.minY != editState.layerRange.first || cached.maxY != editState.layerRange.last
				) {
					chunkSelectionVersion = editState.revision
					chunkSelection = editState.toChunkSelection()
				}
				val current = chunkSelection
				if (current != null) {
					completedSelectionRenderer.drawSelection(current, camera, columnTops, true)
				}
				drawPlacement(template, camera, this, target, layers, block, movingTemplate, now, toolActive, smoothed)
				return
			}
			val state = editState
			if (state.fitHeight) {
				val bottom = state.layerRange.first
				// Launched once; rebuildSelection cancels it and clears heightJob.
				if (heightJob == null && !destroyed && !interactionLocked) {
					val generation = revision
					heightJob = CoroutineScope(Dispatchers.Default).launch(block = HeightLoadTask(generation, mesh, this))
				}
				// While fitting, the mesh is drawn from the bottom layer up to the world's last
				// layer.
				selectionRenderer.draw(mesh, gl.camera, bottom.toFloat(), (world.maxY - 1).toFloat())
				drawPlacement(template, camera, this, target, layers, block, movingTemplate, now, toolActive, smoothed)
				return
			}
			val heightRange = state.layerRange
			val animated = animatedLayers
			val bounds = animated ?: LayerRange(heightRange)
			// The terrain load is launched once per rebuild and stamped with the current revision.
			// It is not started after destroy.
			if (terrainJob == null && !destroyed) {
				val generation = revision
				terrainJob = CoroutineScope(Dispatchers.Default).launch(block = WorldSelectionLoader2(generation, mesh, this, null) as suspend CoroutineScope.() -> Unit)
			}
			val terrain = primarySelection
			if (terrain != null) {
				// The terrain is clipped to the visible layers in world units. For a range of 2..5
				// the cutoffs are 64 and 192.
				GLES20.glUniform1f(manager.litCutoffBottom, bounds.bottom * 32.0f)
				GLES20.glUniform1f(manager.litCutoffTop, (bounds.top + 1) * 32.0f)
				GLES20.glEnable(GLES20.GL_DEPTH_TEST)
				terrain.render(gl.camera)
				// Lift the height clip again for everything drawn afterwards.
				GLES20.glUniform1f(manager.litCutoffBottom, -200000.0f)
				GLES20.glUniform1f(manager.litCutoffTop, 200000.0f)
			}
			// The secondary selection is drawn only when no height animation is running, between
			// the integer layer bounds.
			if (animated == null) {
				secondarySelection?.renderRange(gl.camera, heightRange.first, heightRange.last)
			}
			selectionRenderer.draw(mesh, gl.camera, bounds.bottom, bounds.top)
			// Handles are drawn farthest first, so nearer ones are painted over them. The hovered
			// one is highlighted.
			for (corner in markers.visibleCorners.sortedWith(CornerComparator(5))) {
				val renderer = markers.renderer
				val position = corner.handle.corner
				val isHovered = corner == markers.hoveredCorner
				renderer.drawBox(
					camera, position.x.toFloat(), position.y.toFloat(), position.z.toFloat(),
					1.0f, 1.0f, 1.0f, isHovered, false, isHovered, 0.0f, false
				)
			}
			drawPlacement(template, camera, this, target, layers, block, movingTemplate, now, toolActive, smoothed)
			return
		}
		// With no built mesh, only the placement preview or cursor is drawn.
		drawPlacement(template, camera, this, target, layers, block, movingTemplate, now, toolActive, smoothed)
	}

	/**
	 * Closes the prompt, dialogs and popup before setting destroyed. It then stops the height job,
	 * detaches the slider's listeners, posts EditorCallback kind 15 to the UI and kind 17 to the
	 * GL thread.
	 */
	override fun onDetach() {
		dismissNewSelectionPrompt()
		editorSession?.let { editor ->
			editor.detailsDialog?.dismiss()
			editor.optionsDialog?.dismiss()
			editor.contextPopup?.close()
			editor.contextPopup = null
			editor.contextPopupAnchor = null
		}
		destroyed = true
		pendingTap.set(null)
		heightJob?.cancel(null)
		runOnUiThread(EditorCallback(this, 15))
		heightSlider?.onRangeChanged = null
		heightSlider?.onRangeDragStarted = null
		heightSlider?.onRangeReleased = null
		runOnGlThread(EditorCallback(this, 17))
	}

	/**
	 * Drops every pending input and the hovered column before pausing the world and both
	 * selections, then posts EditorCallback kind 13.
	 */
	override fun onPause() {
		dismissNewSelectionPrompt()
		hoveredColumn = null
		pendingColumnRemoval.set(null)
		pendingTap.set(null)
		paused = true
		world.setPaused(true)
		primarySelection?.setPaused(true)
		secondarySelection?.setPaused(true)
		runOnUiThread(EditorCallback(this, 13))
	}

	/**
	 * Resumes the world and both selections. Pending input was dropped on pause, so nothing queued
	 * earlier runs.
	 */
	override fun onResume() {
		paused = false
		world.setPaused(false)
		primarySelection?.setPaused(false)
		secondarySelection?.setPaused(false)
	}

	/**
	 * Acts only when the editor does not take gestures itself. In box mode a long press clears the
	 * selection; in column mode it queues the hovered column for removal if that hover is at most
	 * 150 ms old.
	 */
	override fun onLongPress() {
		val editor = editorSession
		if (editor == null || !editor.consumesGestures()) {
			pendingTap.set(null)
			if (!destroyed && !paused && !interactionLocked) {
				val current = editorSession
				if (current == null || !current.sessionEnded) {
					dismissNewSelectionPrompt()
					if (editState.selectionMode.isBoxSelection()) {
						clearSelection()
						return
					}
					val column = hoveredColumn
					if (column != null && SystemClock.uptimeMillis() - column.timestamp <= 150L) {
						pendingColumnRemoval.set(column)
					}
				}
			}
		}
	}

	/**
	 * Handles touches for the block tool with a single pointer only; anything else cancels. DOWN
	 * records the position and time and, without a template, schedules a long press 350 ms later.
	 * UP turns an unmoved touch into a tap that is quick under 350 ms, and MOVE beyond the touch
	 * slop cancels.
	 */
	override fun onTouchHandled(event: MotionEvent, activity: MainActivity, multiTouch: Boolean) {
		val editor = editorSession ?: return
		val block = editor.selectedBlock
		val template = editor.cuboidSize
		if (block == null || editor.sessionEnded || destroyed || paused || interactionLocked || multiTouch ||
			event.pointerCount != 1 ||
			activity.findViewById<ViewerTouchLayout>(R.id.root_layout).multiplePointersInGesture
		) {
			cancelTouch()
			return
		}
		val width = activity.surfaceView().width
		val height = activity.surfaceView().height
		// A surface of zero size cannot be mapped to normalized coordinates, so the touch is
		// ignored.
		if (width <= 0 || height <= 0) return
		val slop = ViewConfiguration.get(activity).scaledTouchSlop.toFloat()
		when (event.actionMasked) {
			MotionEvent.ACTION_DOWN -> {
				cancelTouch()
				touchDownX = event.x
				touchDownY = event.y
				tapTimer.lastDownTime = event.eventTime
				val x = event.x
				val y = event.y
				val at = event.eventTime + 350L
				if (template == null) {
					val task = LongPressTask(this, x, y, activity, editor, block, template, width, height)
					mainHandler.postAtTime(task, at)
					longPressTask = task
				}
			}

			MotionEvent.ACTION_UP -> {
				// The release cancels the pending long press. If the long press already ran, it
				// has cleared lastDownTime and no tap follows.
				longPressTask?.let { mainHandler.removeCallbacks(it) }
				longPressTask = null
				if (movedBeyondSlop(this, slop, event.x, event.y)) {
					tapTimer.lastDownTime = null
				}
				val downTime = tapTimer.lastDownTime
				var quickTap: Boolean? = null
				if (downTime != null) {
					tapTimer.lastDownTime = null
					// A release 120 ms after the press is quick. A release at 350 ms or later,
					// before the long-press task has run, counts as a slow tap.
					quickTap = event.eventTime - downTime < 350L
				}
				if (quickTap != null) {
					handleTap(activity, this, editor, block, template, width, height, event.x, event.y, quickTap)
				}
			}

			MotionEvent.ACTION_MOVE -> {
				// Historical samples catch fast moves that crossed the slop between events.
				if (movedBeyondSlop(this, slop, event.x, event.y) ||
					(0 until event.historySize).any {
						movedBeyondSlop(this, slop, event.getHistoricalX(it), event.getHistoricalY(it))
					}
				) {
					cancelTouch()
				}
			}

			else -> cancelTouch()
		}
	}

	override fun onCancelTouch() {
		// Forgets the down time, the scheduled long press and any pick not yet taken by the render
		// thread.
		tapTimer.lastDownTime = null
		longPressTask?.let { mainHandler.removeCallbacks(it) }
		longPressTask = null
		pendingBlockPick.set(null)
	}

	/**
	 * Only records the tap time. onUpdate decides what it hits, using the hover of the frame that
	 * sees it.
	 */
	override fun onSingleTap() {
		val editor = editorSession
		if ((editor == null || !editor.consumesGestures()) && !destroyed && !paused && !interactionLocked) {
			val current = editorSession
			if (current == null || !current.sessionEnded) {
				pendingTap.set(TapRequest(SystemClock.uptimeMillis()))
			}
		}
	}

	override fun onAttach(activity: MainActivity) {
		editorSession = activity.editorController
		// Reach, skylight and opacity are taken from the settings on each attach.
		pickDistance = PlacementSettingsUi.getEditorBlockReach(activity)
		world.hasSkylight = false
		world.setPaused(false)
		world.opacity = activity.opacitySetting(false)

		val sel = editState
		val minY = world.minY
		val maxY = world.maxY
		// Highest usable layer, but never below minY. With minY -64 and maxY 320 it is 319.
		val upperBound = max(minY, maxY - 1)
		if (sel.isChunkMode()) {
			// Chunk mode always spans every layer. Other modes keep a saved range, clamped into
			// the world.
			sel.setManualRange(minY, upperBound)
			sel.rangeEnabled = true
		} else {
			if (!sel.rangeEnabled) {
				sel.setRange(minY, upperBound)
				sel.rangeEnabled = true
			}
			// Clamps a saved range into the world with the start not above the end. A range of
			// 300..400 in a world of 0..255 becomes 255..255.
			val clampedStart = sel.layerRange.first.coerceIn(minY, upperBound)
			sel.setRange(clampedStart, sel.layerRange.last.coerceIn(clampedStart, upperBound))
		}
		editorSession?.showGameplayTools()
		// Rebuilds the mesh from saved points. With no points, no draft and no chunk mode, a
		// starter selection is put into the state instead.
		if (sel.points.isNotEmpty()) {
			val mesh = TileMeshLayer(sel.professional, sel.perimeterOnly)
			mesh.setPoints(sel.points)
			heightMap = mesh
		} else if (sel.corner == null && !sel.isChunkMode()) {
			sel.setPoints(EditorDisplaySettings.createStarterSelection(activity, false))
			sel.perimeterOnly = PlacementSettingsUi.isSelectionPerimeterEnabled(activity)
		}
		runOnGlThread(EditorCallback(this, 9))
		runOnUiThread(EditorSetupAction(activity, this))
	}

	/**
	 * Drops the pending tap and the prompt, then posts EditorCallback kind 11 to the GL thread.
	 */
	fun clearSelection() {
		pendingTap.set(null)
		dismissNewSelectionPrompt()
		runOnGlThread(EditorCallback(this, 11))
	}

	fun cancelHeightAnimation() {
		heightAnimator?.let {
			// Listeners are removed before cancel, so cancelling runs none of this animator's
			// update or end callbacks.
			it.removeAllUpdateListeners()
			it.removeAllListeners()
			it.cancel()
		}
		heightAnimator = null
		animatedLayers = null
	}

	/**
	 * Clears both prompt references and the target flag, then posts EditorCallback kind 7 to take
	 * the prompt down.
	 */
	fun dismissNewSelectionPrompt() {
		newSelectionPrompt.set(null)
		confirmedNewSelection.set(null)
		promptHasTarget = null
		runOnUiThread(EditorCallback(this, 7))
	}

	/** Index of the column (x at [index], z at [index] + 1) the camera looks at most directly, or -1. */
	fun findHoveredColumn(columns: List<Float>, camera: Camera, layers: LayerRange): Int {
		var result = -1
		if (!destroyed && !paused && !interactionLocked) {
			val bottom = layers.bottom
			val top = layers.top
			val position = camera.position.values
			// Camera position in blocks, since world units are 32 per block.
			val eyeX = position[0] / 32.0f
			val eyeY = position[1] / 32.0f
			val eyeZ = position[2] / 32.0f
			val direction = camera.direction.values
			val dx = direction[0]
			val dy = direction[1]
			val dz = direction[2]
			// Reach is the far plane in blocks, capped at 1024 blocks.
			val reach = min(1024.0f, camera.farPlane / 32.0f)
			val length = sqrt(dz * dz + (dy * dy + dx * dx))
			// A zero or NaN view direction cannot aim at a column, so the result stays -1.
			if (length.isFinite() && !(length < 0.0001f)) {
				val nx = dx / length
				val ny = dy / length
				val nz = dz / length
				// Only a column scoring below this starting bound can be chosen.
				var bestScore = 0.212557f
				var bestDepth = Float.POSITIVE_INFINITY
				// Walks x, z pairs; size - 1 keeps an odd trailing value from being read as a
				// pair.
				for (i in 0 until columns.size - 1 step 2) {
					// Vector from the eye to the centre of the column's block (+0.5), in blocks.
					val cx = columns[i] / 32.0f + 0.5f - eyeX
					val cz = columns[i + 1] / 32.0f + 0.5f - eyeZ
					val low = bottom - eyeY
					// Vertical extent of the visible layers relative to the eye. The + 1 includes
					// the top layer's full height.
					val high = top + 1.0f - eyeY
					val horizontal = cz * cz + cx * cx
					val along = cz * nz + cx * nx
					// The ray's height at the distance it needs to come level with the column
					// along the column's own direction, clamped into the layer span. A column
					// behind or beside the view falls back to the top when looking up and the
					// bottom when looking down.
					val closest = if (along > 1e-05f) {
						(ny * horizontal / along).coerceIn(low, high)
					} else if (ny >= 0.0f) {
						high
					} else {
						low
					}
					// Three heights are tested per column: bottom, top, and the estimate above.
					// The best of them counts.
					for (sample in 0 until 3) {
						val h = when (sample) {
							0 -> low
							1 -> high
							else -> closest
						}
						// Distance of the sampled point along the view direction. Points behind
						// the eye or beyond reach are skipped.
						val depth = ny * h + along
						if (!(depth <= 0.001f) && !(depth > reach)) {
							// Angular distance of the column from the view ray.
							val score = max(0.0f, sqrt(max(0.0f, h * h + horizontal - depth * depth)) - 0.5f) / depth
							if (score < bestScore || score == bestScore && depth < bestDepth) {
								bestScore = score
								result = i
								bestDepth = depth
							}
						}
					}
				}
			}
		}
		return result
	}

	/** Columns of the active mesh that lie on its outline, as x/z pairs. */
	fun borderColumns(): List<Float> {
		val mesh = heightMap
		if (mesh != null && mesh.isReady) {
			if (borderMeshSource !== mesh || borderColumnsSource !== editState.points) {
				borderMeshSource = mesh
				borderColumnsSource = editState.points
				val tiles = editState.points
				val contains = { x: Int, z: Int -> mesh.isFilledAtPoint(x * 32.0f, z * 32.0f) }
				val result = ArrayList<Float>()
				for (i in 0 until tiles.size - 1 step 2) {
					val x = floor(tiles[i] / 32.0f).toInt()
					val z = floor(tiles[i + 1] / 32.0f).toInt()
					// Only filled columns qualify. A column is on the outline when any of its four
					// neighbours is empty, so a lone column is always kept and a fully enclosed
					// one never.
					if (contains(x, z)) {
						if (contains(x - 1, z) && contains(x + 1, z) && contains(x, z - 1)) {
							if (!contains(x, z + 1)) {
								result.add(tiles[i])
								result.add(tiles[i + 1])
							}
						} else {
							result.add(tiles[i])
							result.add(tiles[i + 1])
						}
					}
				}
				cachedBorderColumns = result
			}
			return cachedBorderColumns
		}
		return emptyList()
	}

	/**
	 * Invalidates everything built from the points and makes a fresh mesh. The revision is bumped
	 * first, so loads started before carry an older generation. Both jobs are cancelled and
	 * recorded, and both selections disposed and parked. The old mesh is released and a new one
	 * built from the points (none if empty). Finished work is pruned, then EditorCallback kind 19
	 * is posted.
	 */
	fun rebuildSelection() {
		editorSession?.showGameplayTools()
		val tiles = editState.points
		revision++
		val height = heightJob
		var mesh: TileMeshLayer? = null
		if (height != null) {
			height.cancel(null)
			synchronized(lock) {
				cancelledJobs.add(height)
			}
		}
		heightJob = null
		synchronized(lock) {
			val terrain = terrainJob
			if (terrain != null) {
				terrain.cancel(null)
				cancelledJobs.add(terrain)
			}
			terrainJob = null
			// Released worlds go into retiredSelections under the lock so their load jobs can be
			// joined.
			for (retired in listOfNotNull(primarySelection, secondarySelection)) {
				// Disposed selections are kept in retiredSelections rather than dropped, so
				// awaitBackgroundWork can join their jobs.
				retired.dispose(true)
				retiredSelections.add(retired)
			}
			primarySelection = null
			secondarySelection = null
		}
		heightMap?.release()
		if (tiles.isNotEmpty()) {
			mesh = TileMeshLayer(editState.professional, editState.perimeterOnly)
			mesh.setPoints(tiles)
		}
		heightMap = mesh
		selectionRenderer.release()
		synchronized(lock) {
			// Only jobs that have completed and selections whose shutdown has ended are removed.
			// Anything still running stays to be joined.
			cancelledJobs.removeAll(CleanupFilter(22))
			retiredSelections.removeAll(CleanupFilter(23))
		}
		runOnUiThread(EditorCallback(this, 19))
	}

	/**
	 * Releases every GPU object and selection for good. destroyed is set inside the lock together
	 * with parking the selections, so a rebuild on another thread cannot slip in between them.
	 */
	fun releaseResources() {
		heightJob?.cancel(null)
		synchronized(lock) {
			destroyed = true
			val terrain = primarySelection
			if (terrain != null) {
				terrain.dispose(true)
				retiredSelections.add(terrain)
			}
			primarySelection = null
			val preview = secondarySelection
			if (preview != null) {
				preview.dispose(true)
				retiredSelections.add(preview)
			}
			secondarySelection = null
		}
		heightMap?.release()
		heightMap = null
		selectionRenderer.release()
		footprintPreviewRenderer.release()
		completedSelectionRenderer.release()
		columnMarkers.release()
		val markers = markerState
		markers.selection = null
		val empty = emptyList<ProjectedCornerHandle>()
		markers.corners = empty
		markers.visibleCorners = empty
		markers.hoveredCorner = null
		markers.renderer.release()
		dragState.smoothed = null
		dragState.hit = null
		borderMeshSource = null
		borderColumnsSource = null
		cachedBorderColumns = emptyList()
		hoveredColumn = null
		pendingColumnRemoval.set(null)
	}

	/**
	 * Replaces the columns and widens the layer range to include layer, if one is given. An equal
	 * list with a null layer, or with a layer already in range, changes nothing: with a range of
	 * 10..20, layer 15 does nothing and layer 25 widens it to 10..25. Anything else rebuilds.
	 */
	fun setColumns(layer: Int?, columns: List<Float>) {
		if (columns == editState.points) {
			if (layer == null) return
			val range = editState.layerRange
			if (range.first <= layer && layer <= range.last) return
		}
		val state = editState
		val minY = world.minY
		val maxY = world.maxY
		val wasEmpty = state.points.isEmpty()
		val wasLoading = state.fitHeight
		if (columns.isNotEmpty()) {
			state.hiddenSelection = null
		}
		// toList makes a new list instance. Identity checks on editState.points, in borderColumns
		// and the removal step, then see the change.
		state.points = columns.toList()
		state.revision += 1L
		state.fitHeight = false
		if (layer != null && state.points.isNotEmpty()) {
			// The layer is clamped into the world. After an empty list or a height fit, the range
			// collapses to that single layer instead of growing.
			val y = layer.coerceIn(minY, maxY - 1)
			if (!wasEmpty && !wasLoading) {
				state.setRange(min(state.layerRange.first, y), max(state.layerRange.last, y))
			} else {
				state.setRange(y, y)
			}
		}
		rebuildSelection()
	}

	fun updateHeightPanel(activity: MainActivity) {
		val panel = activity.findViewById<View>(R.id.editorHeightPanel)
		val boxMode = editState.selectionMode.isBoxSelection()
		// The height panel shows only in column mode, with columns present and no corner draft.
		panel.visibility = if (!boxMode && editState.points.isNotEmpty() && editState.corner == null) {
			View.VISIBLE
		} else {
			View.GONE
		}
		val layers = animatedLayers ?: LayerRange(editState.layerRange)
		val label = if (editState.fitHeight) {
			activity.getString(R.string.editor_selection_height_loading)
		} else {
			activity.getString(
				R.string.editor_selection_height,
				layers.top.roundToInt() - layers.bottom.roundToInt() + 1
			)
		}
		activity.findViewById<TextView>(R.id.editorHeightLabel).text = label
		val slider = heightSlider
		if (slider != null) {
			val bottom = slider.bottomValue.roundToInt()
			val top = slider.topValue.roundToInt()
			val enabled = slider.isEnabled && !destroyed
			val topMinus = activity.findViewById<View>(R.id.editorTopMinusBtn)
			val topPlus = activity.findViewById<View>(R.id.editorTopPlusBtn)
			val bottomMinus = activity.findViewById<View>(R.id.editorBottomMinusBtn)
			val bottomPlus = activity.findViewById<View>(R.id.editorBottomPlusBtn)
			// Each step button is enabled only while its move stays inside the slider and keeps
			// bottom ≤ top. When top equals bottom, top minus and bottom plus are off.
			topMinus.isEnabled = enabled && top > bottom
			topPlus.isEnabled = enabled && top < slider.maxValue.roundToInt()
			bottomMinus.isEnabled = enabled && bottom > slider.minValue.roundToInt()
			bottomPlus.isEnabled = enabled && bottom < top
		}
	}

	fun savePanelState(outState: Bundle?, camera: Camera) {
		val position = camera.position.values
		val state = editState
		// Camera position followed by yaw and pitch, saved together with the rest of the state.
		state.camera3d = floatArrayOf(position[0], position[1], position[2], camera.yaw, camera.pitch)
		state.saveState(outState)
	}

	/**
	 * Snapshots the job lists under the lock, then joins outside it. Waiting never holds the lock
	 * that rebuildSelection needs.
	 */
	suspend fun awaitBackgroundWork() {
		world.job?.join()
		terrainJob?.join()
		heightJob?.join()
		for (job in synchronized(lock) { cancelledJobs.toList() }) {
			job.join()
		}
		for (retired in synchronized(lock) { retiredSelections.toList() }) {
			retired.job?.join()
		}
	}

	/** The screen is ready once the world's first build has run. */
	override suspend fun load() {
		world.job?.join()
	}

	/**
	 * Returns true when back is consumed. In order it closes the prompt, then a corner draft, then
	 * walks the editor's menus. A locked screen or an ended session also consume it. It returns
	 * false only when no editor is attached or the menu step reports nothing handled.
	 */
	override fun onBackPressed(): Boolean {
		val editor = editorSession
		if (editor == null || !editor.sessionEnded) {
			cancelTouch()
			if (newSelectionPrompt.get() != null) {
				dismissNewSelectionPrompt()
				return true
			}
			val panelEditor = editorSession
			if (panelEditor != null && panelEditor.hasOpenPanel()) {
				if (editState.corner != null) {
					clearSelection()
					return true
				}
			} else {
				if (editState.corner != null) {
					clearSelection()
					return true
				}
				if (!interactionLocked) {
					val menuEditor = editorSession
					val handled = if (menuEditor != null) {
						if (!menuEditor.sessionEnded) {
							if (menuEditor.isCreativeOpen() && menuEditor.menuState.isExpanded() && !menuEditor.menuState.isPinned()) {
								menuEditor.closeReason = "creative_close"
								menuEditor.closeCreativeInventory()
								true
							} else {
								val expanded = menuEditor.menuState.isExpanded()
								val menu = menuEditor.menuState
								if (!expanded) {
									if (menu.isSubmenu()) {
										// handled is the negation of closeSubmenu's result, so a
										// true result lets back pass through to the caller.
										!menuEditor.closeSubmenu()
									} else {
										menuEditor.closeMenu()
										true
									}
								} else {
									if (menu.isSubmenu()) {
										menuEditor.collapseSubmenu()
									} else {
										menuEditor.collapseMenu(false)
									}
									true
								}
							}
						} else {
							true
						}
					} else {
						false
					}
					if (!handled) return false
				}
			}
		}
		return true
	}

	/** The editor this screen shows, under the name the toolbar's lambdas use. */
	val session: EditorController? get() = editorSession

	/** Drops the corner selection being drawn here, before the selection moves to the 2D map. */
	fun resetSelection() {
		editState.corner = null
	}

	/** Runs [block] once the GL thread has run the frames already queued; [block] touches views, so on the UI thread. */
	fun runOnEngine(block: () -> Unit) = runOnGlThread { _: Any? -> runOnUiThread { _: Any? -> block() } }

	/** engine-screens: the hover the selection toggle drops first (EngineCallback kind 1): the hovered corner and the cursor's hit. */
	fun clearSelectionPreview() {
		markerState.hoveredCorner = null
		dragState.smoothed = null
		dragState.hit = null
	}

	/**
	 * Opens the editor's selection on the 2D map: EditorSettingsAction's new draft (the selection's mode, chunks kept)
	 * and SelectionTool on this editor's state; its confirm comes back here.
	 */
	fun openSelection2d(activity: MainActivity) {
		EditorSettingsAction(this, activity, 2).invoke()
	}

	companion object {

		@JvmStatic
		fun bindLayerButton(activity: MainActivity, presenter: IsometricEditorPresenter, id: Int, top: Boolean, step: Int) {
			// The content description combines the step direction (up for a positive step) with
			// the top or bottom label.
			val view: View = activity.findViewById<Button>(id)
			val label = activity.getString(if (top) R.string.layer_range_top else R.string.layer_range_bottom)
			view.contentDescription = activity.getString(
				if (step > 0) R.string.layer_range_step_up else R.string.layer_range_step_down,
				label
			)
			view.setOnClickListener(IndexedClickListener(presenter, top, step, 1))
		}

		/** Outlines the chunk column under [hit] up to the highest loaded block of that chunk. */
		@JvmStatic
		fun drawChunkColumn(presenter: IsometricEditorPresenter, camera: Camera, hit: RaycastHit) {
			val tops = presenter.columnTops
			val world = presenter.world
			// floorDiv keeps negative coordinates in the right chunk: x -1 is chunk -1, starting
			// at -16. The key must be packed exactly as onUpdate packs columnTops.
			val chunkX = Math.floorDiv(hit.x, 16)
			val z = hit.z
			val key = (chunkX.toLong() shl 32) or (Math.floorDiv(z, 16).toLong() and 0xffffffffL)
			var top = tops[key] ?: (world.minY + 1)
			val renderer = presenter.footprintPreviewRenderer
			val minY = world.minY
			val maxY = world.maxY
			val x = Math.floorDiv(hit.x, 16) * 16
			val startZ = Math.floorDiv(z, 16) * 16
			// columnTops holds one above the highest layer, so this gives the highest layer. With
			// minY 0 and a stored 5, the box is 5 blocks tall; a missing key gives a box 1 block
			// tall.
			top--
			renderer.drawBox(
				camera, x.toFloat(), minY.toFloat(), startZ.toFloat(), 16.0f,
				(top.coerceIn(minY, maxY - 1) - minY + 1).toFloat(), 16.0f,
				true, false, false, 0.55f, false
			)
		}

		/**
		 * With a template, picks the facing and builds the box at the hit, draws it (textured when
		 * possible), and records placementPreview. Without a template, it clears the preview and
		 * facing and draws the hover cursor unless a tool is active or a corner handle is hovered.
		 */
		@JvmStatic
		fun drawPlacement(
			template: CuboidSize?,
			camera: Camera,
			presenter: IsometricEditorPresenter,
			hit: RaycastHit?,
			layers: IntRange?,
			block: EditorMaterial?,
			movingTemplate: CuboidSize?,
			timeMs: Long,
			toolActive: Boolean,
			hover: SmoothedHover?
		) {
			if (template != null) {
				val direction = camera.direction.values
				val dx = direction[0]
				val dz = direction[2]
				var facing = presenter.cameraDirection
				val nearest = if (abs(dx) >= abs(dz)) {
					if (dx >= 0.0f) Facing.EAST else Facing.WEST
				} else {
					if (dz >= 0.0f) Facing.SOUTH else Facing.NORTH
				}
				val alignment = if (facing != null) facing.dz * dz + facing.dx * dx else 0.0f
				// Keep the previous facing while the camera still mostly looks that way.
				if (!(alignment > 0.0f) || !(alignment >= max(abs(dx), abs(dz)) * 0.9f) || facing == null) {
					facing = nearest
				}
				presenter.cameraDirection = facing
				var box: BlockBox? = null
				if (hit != null && template.isValid()) {
					val x = hit.x.toLong()
					val z = hit.z.toLong()
					val y = hit.y.toLong()
					val depth = template.depth - 1
					val width = template.width - 1
					// The template runs depth - 1 blocks along the facing and width - 1 blocks to
					// its side. Facing EAST, depth 3 and width 2 from (10, y, 5) give endX 12 and
					// endZ 6, so the box covers x 10..12 and z 5..6.
					val endX = (depth * facing.dx).toLong() + x - (width * facing.dz).toLong()
					val endZ = (depth * facing.dz).toLong() + z + (width * facing.dx).toLong()
					val endY = y + template.height - 1L
					// The ends are computed and checked in Long before narrowing, so a huge
					// template cannot wrap the Int box. Out of bounds leaves box null.
					if (-30000000L <= x && x <= 30000000L && -30000000L <= endX && endX <= 30000000L &&
						-30000000L <= z && z <= 30000000L && -30000000L <= endZ && endZ <= 30000000L &&
						-30000000L <= y && y <= 30000000L && -30000000L <= endY && endY <= 30000000L
					) {
						box = BlockBox(
							min(x, endX).toInt(), max(x, endX).toInt(),
							min(z, endZ).toInt(), max(z, endZ).toInt(),
							y.toInt(), endY.toInt()
						)
					}
				}
				if (box != null) {
					val visible = layers ?: (presenter.world.minY until presenter.world.maxY)
					// The preview fits only when both its lowest and highest layers lie within the
					// visible layers.
					val fits = visible.first <= box.minY && box.minY <= visible.last &&
							visible.first <= box.maxY && box.maxY <= visible.last
					val renderer = presenter.footprintPreviewRenderer
					val depthFunc = renderer.depthFuncState
					val depthMask = renderer.depthMaskState
					val matrix = renderer.matrix
					val scratch = renderer.intScratch
					val matrixBuffer = camera.matrixBuffer
					val height = template.height
					val manager = NativeRuntime.currentResourcesManager()
					val drawn: Boolean
					if (block == null) {
						drawn = renderer.drawPlainCuboid(camera, box, template)
					} else {
						val atlas = manager.atlasTexture
						if (atlas != null) {
							// The atlas rectangle is looked up again only when the block instance
							// changes.
							if (renderer.textureBlock !== block) {
								renderer.textureBlock = block
								renderer.textureRect = EditorNative.cuboidTexture(block.texture, block.texture)
							}
							val rect = renderer.textureRect
							if (rect == null) {
								drawn = renderer.drawPlainCuboid(camera, box, template)
							} else {
								// Builds the program once. A failure is remembered, so it is not
								// retried every frame, and the plain cuboid is drawn instead.
								if (renderer.program == 0 && !renderer.programFailed) {
									val vertexShader = renderer.compileShader(
										GLES20.GL_VERTEX_SHADER,
										"attribute vec3 aPosition;\nuniform mat4 uTransform;\nuniform vec3 uHorizontal, uVertical;\nvarying highp vec2 vTile;\nvoid main() {\n    vTile = vec2(dot(aPosition,uHorizontal),dot(aPosition,uVertical));\n    gl_Position = uTransform * vec4(aPosition,1.0);\n}"
									)
									val fragmentShader = renderer.compileShader(
										GLES20.GL_FRAGMENT_SHADER,
										"precision highp float;\nuniform sampler2D uAtlas;\nuniform vec4 uRect, uTint;\nuniform float uOutline;\nvarying highp vec2 vTile;\nvoid main() {\n    vec4 pixel = texture2D(uAtlas,mix(uRect.xy,uRect.zw,fract(vTile)));\n    gl_FragColor = mix(pixel,vec4(1.0),uOutline) * uTint;\n}"
									)
									val program = if (vertexShader != 0 && fragmentShader != 0) GLES20.glCreateProgram() else 0
									if (program != 0) {
										GLES20.glAttachShader(program, vertexShader)
										GLES20.glAttachShader(program, fragmentShader)
										GLES20.glLinkProgram(program)
									}
									// Deleting shaders once they are attached is allowed. GL keeps
									// them until the program that holds them is deleted.
									if (vertexShader != 0) {
										GLES20.glDeleteShader(vertexShader)
									}
									if (fragmentShader != 0) {
										GLES20.glDeleteShader(fragmentShader)
									}
									var linked = 0
									if (program != 0) {
										GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, scratch, 0)
										if (scratch[0] != 0) {
											val positionLocation = GLES20.glGetAttribLocation(program, "aPosition")
											val uniforms = listOf(
												"uTransform", "uHorizontal", "uVertical", "uRect", "uAtlas", "uTint", "uOutline"
											).map { GLES20.glGetUniformLocation(program, it) }
											// Slot 0 is the position attribute; slots 1–7 are the
											// uniforms in the order listed above.
											renderer.locations = intArrayOf(positionLocation, *uniforms.toIntArray())
											linked = program
										} else {
											GLES20.glDeleteProgram(program)
										}
									}
									renderer.program = linked
									renderer.programFailed = linked == 0
								}
								if (renderer.program == 0) {
									drawn = renderer.drawPlainCuboid(camera, box, template)
								} else {
									renderer.ensureBuffers()
									// Copies the camera matrix, then rewinds the buffer so its
									// other readers still start at zero.
									matrixBuffer.position(0)
									matrixBuffer.get(matrix)
									matrixBuffer.position(0)
									// Maps the unit cube onto the box in world units, grown by
									// 0.004 block on every side so its faces sit just outside the
									// blocks' own. Box x 10..12 translates to 9.996 × 32 and
									// scales to 3.008 × 32.
									Matrix.translateM(
										matrix, 0,
										(box.minX - 0.004f) * 32.0f,
										(box.minY - 0.004f) * 32.0f,
										(box.minZ - 0.004f) * 32.0f
									)
									val sizeX = (box.maxX - box.minX + 1).toFloat()
									val padding = 2 * 0.004f
									val sizeY = height.toFloat()
									Matrix.scaleM(
										matrix, 0,
										(sizeX + padding) * 32.0f,
										(sizeY + padding) * 32.0f,
										(box.maxZ - box.minZ + 1 + padding) * 32.0f
									)
									val locations = renderer.locations
									val positionLocation = locations[0]
									val transformUniform = locations[1]
									val horizontalUniform = locations[2]
									val verticalUniform = locations[3]
									val rectUniform = locations[4]
									GLES20.glUseProgram(renderer.program)
									GLES20.glUniformMatrix4fv(transformUniform, 1, false, matrix, 0)
									GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, renderer.vertexBuffer[0])
									GLES20.glEnableVertexAttribArray(positionLocation)
									GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 0, 0)
									// The active texture unit and 2D binding are saved here and
									// restored after drawing.
									GLES20.glGetIntegerv(GLES20.GL_ACTIVE_TEXTURE, scratch, 0)
									val activeTexture = scratch[0]
									GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
									GLES20.glGetIntegerv(GLES20.GL_TEXTURE_BINDING_2D, scratch, 0)
									val boundTexture = scratch[0]
									GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, atlas)
									GLES20.glUniform1i(renderer.locations[5], 0)
									// Depth, blend and cull state and the depth mask and function
									// are saved here; they are restored after both passes.
									val depthTest = GLES20.glIsEnabled(GLES20.GL_DEPTH_TEST)
									val blend = GLES20.glIsEnabled(GLES20.GL_BLEND)
									val cullFace = GLES20.glIsEnabled(GLES20.GL_CULL_FACE)
									GLES20.glGetBooleanv(GLES20.GL_DEPTH_WRITEMASK, depthMask, 0)
									GLES20.glGetIntegerv(GLES20.GL_DEPTH_FUNC, depthFunc, 0)
									GLES20.glEnable(GLES20.GL_DEPTH_TEST)
									// Depth writes are off, so the see-through box does not hide
									// anything drawn after it.
									GLES20.glDepthMask(false)
									GLES20.glEnable(GLES20.GL_BLEND)
									GLES20.glDisable(GLES20.GL_CULL_FACE)
									GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
									// Half a texel inset keeps sampling inside the atlas tile.
									val atlasWidth = manager.atlasWidth
									val halfTexelX = 0.5f / (atlasWidth ?: 4096.0f)
									val atlasHeight = manager.atlasHeight
									val halfTexelY = 0.5f / (atlasHeight ?: 4096.0f)
									// First pass draws the hidden part faintly, second the visible part.
									for (pass in 0 until 2) {
										// Pass 0 uses GL_GREATER to draw the parts hidden behind
										// terrain faintly (alpha 0.045). Pass 1 uses GL_LEQUAL to
										// draw the visible parts at 0.32.
										GLES20.glDepthFunc(if (pass == 0) GLES20.GL_GREATER else GLES20.GL_LEQUAL)
										GLES20.glUniform1f(renderer.locations[7], 0.0f)
										for (face in 0 until 6) {
											// Faces 0–3 take rect entries 0–3, face 4 entries 4–7
											// and face 5 entries 8–11. The uniform gets them as
											// (first, fourth, third, second), each inset by half a
											// texel.
											val offset = when (face) {
												4 -> 4
												5 -> 8
												else -> 0
											}
											GLES20.glUniform4f(
												rectUniform,
												rect[offset] + halfTexelX, rect[offset + 3] + halfTexelY,
												rect[offset + 2] - halfTexelX, rect[offset + 1] - halfTexelY
											)
											// Tile axes are scaled by the box size in blocks, so
											// the texture repeats once per block. For a box 3
											// blocks wide, tile x runs from 0 to 3 and shows three
											// copies.
											GLES20.glUniform3f(
												horizontalUniform,
												if (face >= 2 && face < 4) 0.0f else (box.maxX - box.minX + 1).toFloat(),
												0.0f,
												if (2 <= face && face < 4) (box.maxZ - box.minZ + 1).toFloat() else 0.0f
											)
											GLES20.glUniform3f(
												verticalUniform,
												0.0f,
												if (face < 4) -sizeY else 0.0f,
												if (face >= 4) (box.maxZ - box.minZ + 1).toFloat() else 0.0f
											)
											val shade = when (face) {
												0, 1 -> 0.85f
												4 -> 1.0f
												5 -> 0.58f
												else -> 0.72f
											}
											// A fitting box is tinted grey with a brightness per
											// face. A box that does not fit the visible layers is
											// tinted red in both passes.
											GLES20.glUniform4f(
												renderer.locations[6],
												if (fits) shade else 1.0f,
												if (fits) shade else 0.26f,
												if (fits) shade else 0.23f,
												if (pass == 0) 0.045f else 0.32f
											)
											GLES20.glDrawArrays(GLES20.GL_TRIANGLES, face * 6, 6)
										}
										// The outline pass sets uOutline to 1, drawing white lines
										// times the tint: 24 vertices from 36, that is 12 edges.
										GLES20.glUniform1f(renderer.locations[7], 1.0f)
										GLES20.glUniform4f(
											renderer.locations[6],
											1.0f,
											if (fits) 0.92f else 0.26f,
											if (fits) 0.75f else 0.23f,
											if (pass == 0) 0.17f else 0.65f
										)
										GLES20.glDrawArrays(GLES20.GL_LINES, 36, 24)
									}
									// Restores the saved GL state in reverse of the setup, then
									// switches back to the world's lit program for later draws.
									GLES20.glDepthMask(depthMask[0])
									GLES20.glDepthFunc(depthFunc[0])
									if (!depthTest) {
										GLES20.glDisable(GLES20.GL_DEPTH_TEST)
									}
									if (!blend) {
										GLES20.glDisable(GLES20.GL_BLEND)
									}
									if (cullFace) {
										GLES20.glEnable(GLES20.GL_CULL_FACE)
									}
									GLES20.glDisableVertexAttribArray(positionLocation)
									GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
									GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, boundTexture)
									GLES20.glActiveTexture(activeTexture)
									val worldProgram = manager.litProgram
									if (worldProgram != null) {
										GLES20.glUseProgram(worldProgram)
									}
									drawn = true
								}
							}
						} else {
							drawn = renderer.drawPlainCuboid(camera, box, template)
						}
					}
					// A preview is offered only if it was drawn, fits, uses the block tool with no
					// moving template, and the session is alive. handleTap places nothing without
					// it.
					presenter.placementPreview = if (drawn && fits && block != null && movingTemplate == null) {
						val editor = presenter.editorSession
						if (editor != null && !editor.sessionEnded) PlacementPreview(template, box, block, timeMs) else null
					} else {
						null
					}
					return
				}
				presenter.placementPreview = null
				return
			}
			presenter.placementPreview = null
			presenter.cameraDirection = null
			// With no template, the hover cursor is drawn only when no tool is active and no
			// corner handle is hovered; in chunk mode it outlines the chunk column instead.
			if (!toolActive && presenter.markerState.hoveredCorner == null && hover != null) {
				if (presenter.editState.isChunkMode()) {
					drawChunkColumn(presenter, camera, hover.pointer)
					return
				}
				presenter.footprintPreviewRenderer.drawCursor(hover, camera)
			}
		}

		@JvmStatic
		fun movedBeyondSlop(presenter: IsometricEditorPresenter, slop: Float, x: Float, y: Float): Boolean {
			val dx = x - presenter.touchDownX
			val dy = y - presenter.touchDownY
			// Compares squared lengths to avoid a square root. With a slop of 8, a move of (6, 6)
			// gives 72 > 64, so it has moved.
			return dy * dy + dx * dx > slop * slop
		}

		@JvmStatic
		fun handleTap(
			activity: MainActivity,
			presenter: IsometricEditorPresenter,
			editor: EditorController,
			block: EditorMaterial,
			template: CuboidSize?,
			width: Int,
			height: Int,
			x: Float,
			y: Float,
			quickTap: Boolean
		) {
			// Checks the state again on the UI thread, since the tool, the block or the screen may
			// have changed since the touch began.
			if (activity.hasWindowFocus() && !presenter.destroyed && !presenter.paused && !presenter.interactionLocked &&
				!editor.sessionEnded && editor.selectedBlock === block && editor.cuboidSize === template
			) {
				if (template == null) {
					// Normalized device coordinates of the tap.
					presenter.pendingBlockPick.set(
						BlockPickRequest(x * 2.0f / width - 1.0f, 1.0f - 2.0f * y / height, quickTap, block)
					)
					return
				}
				// With a template, only a quick tap places, and only the preview drawn at most 150
				// ms ago for the same template and block. This presenter must also be the screen
				// found for the editor's activity.
				if (quickTap) {
					var preview = presenter.placementPreview
					if (preview != null) {
						if (preview.template !== template || preview.block !== block ||
							SystemClock.uptimeMillis() - preview.timeMs > 150L
						) {
							preview = null
						}
						if (preview != null) {
							val previewTemplate = preview.template
							val box = preview.box
							val previewBlock = block
							if (!editor.sessionEnded && editor.cuboidSize === previewTemplate &&
								editor.selectedBlock === previewBlock &&
								AppendHelper.findScreen(editor.activity) === presenter
							) {
								val world = editor.world
								if (previewBlock.exceedsMinimumPalette(world.palette)) {
									val visible = editor.visibleLayers() ?: (editor.world.minY until editor.world.maxY)
									// Placement is refused unless the whole box lies within the
									// visible layers. The counter is shared between the progress
									// callback and the task.
									if (visible.first <= box.minY && box.minY <= visible.last &&
										visible.first <= box.maxY && box.maxY <= visible.last
									) {
										val counter = AtomicInteger()
										val bundle = previewTemplate.toBundle()
										bundle.putString("block_target", previewBlock.key)
										editor.runAction(
											"place_cuboid", null, bundle,
											PlacementCallback(counter, editor, 1),
											PlaceCuboidTask(editor, box, previewTemplate, counter, previewBlock, null)
										)
									}
								}
								return
							}
						}
					}
				}
			}
		}
	}
}

/** A layer range as the presenter draws it; while the height animates its ends lie between layers. */
class LayerRange(val bottom: Float, val top: Float) {
	/**
	 * Widens an integer layer range to float ends for drawing.
	 */
	constructor(range: IntRange) : this(range.first.toFloat(), range.last.toFloat())
}

/** The hovered block and the cursor eased towards it. */
data class SmoothedHover(val pointer: RaycastHit, val x: Float, val y: Float, val z: Float)

/** The hover pick of the last frame, the eased cursor and when it was taken. */
class DragState(var lastTimeMs: Long) {
	var hit: RaycastHit? = null
	var smoothed: SmoothedHover? = null
}

/** Down time of the touch that may become a tap, or null once it moved too far. */
class TapTimer {
	var lastDownTime: Long? = null
}

/** A tap at the normalized screen point for the render thread to place [block] at. */
class BlockPickRequest(val x: Float, val y: Float, val quick: Boolean, val block: EditorMaterial?)

/** The horizontal direction a template faces. */
enum class Facing {
	EAST, WEST, SOUTH, NORTH;

	/** The step along x and z: east +x, west -x, south +z, north -z. */
	val dx: Int get() = when (this) { EAST -> 1; WEST -> -1; else -> 0 }
	val dz: Int get() = when (this) { SOUTH -> 1; NORTH -> -1; else -> 0 }
}

/** The cuboid a template places: block bounds, both ends included. */
data class BlockBox(val minX: Int, val maxX: Int, val minZ: Int, val maxZ: Int, val minY: Int, val maxY: Int)

/** Where the cuboid tool's template would go at [timeMs], so a quick tap places exactly what was shown. */
data class PlacementPreview(val template: CuboidSize, val box: BlockBox, val block: EditorMaterial?, val timeMs: Long)

/** A touch held 350 ms without a template: the block under it is picked as a slow tap. */
class LongPressTask(
	val presenter: IsometricEditorPresenter, val x: Float, val y: Float, val activity: MainActivity, val editor: EditorController,
	val block: EditorMaterial, val template: CuboidSize?, val width: Int, val height: Int
) : Runnable {
	override fun run() {
		// Clears the reference so the coming release does not try to remove a task that has
		// already run.
		presenter.longPressTask = null
		// The release that follows is no longer a tap.
		presenter.tapTimer.lastDownTime = null
		IsometricEditorPresenter.handleTap(activity, presenter, editor, block, template, width, height, x, y, false)
	}
}

/** The order the presenter draws its corner handles in (kind 5): the farthest first, so nearer ones draw over them. */
class CornerComparator(private val kind: Int) : Comparator<ProjectedCornerHandle> {
	/**
	 * Sorts by descending depth: a handle at depth 5 comes before one at depth 2.
	 */
	override fun compare(a: ProjectedCornerHandle, b: ProjectedCornerHandle): Int = b.depth.compareTo(a.depth)
}

/**
 * What a rebuild's cleanup drops from the lists it keeps for awaitBackgroundWork: kind 22 a cancelled job that has
 * ended, kind 23 a released selection whose shutdown has ended.
 */
class CleanupFilter(private val kind: Int) : (Any?) -> Boolean {
	/**
	 * Kind 22 accepts completed jobs. Any other kind accepts closed objects whose shutdown job has
	 * completed or is null, because != false is true for null.
	 */
	override fun invoke(item: Any?): Boolean = when (kind) {
		22 -> (item as Job).isCompleted
		else -> (item as ChunkedObject).let { it.closed && it.shutdownJob?.isCompleted != false }
	}
}

/** The block the camera aims at (the screen's centre) within [reach] blocks and the visible [layers]; null when none. */
fun World.hoveredBlock(camera: Camera, reach: Int, layers: IntRange?, columnsOnly: Boolean): RaycastHit? {
	// Casts from the camera position, in blocks, along the first three components of the view
	// direction.
	val position = camera.position.values
	return blockOnRay(this, floatArrayOf(position[0] / 32f, position[1] / 32f, position[2] / 32f),
		camera.direction.values.copyOf(3), reach, layers)
}

/** The block under the screen point ([ndcX], [ndcY], each -1 to 1) within [reach] blocks and the visible [layers]. */
fun World.pickBlock(camera: Camera, ndcX: Float, ndcY: Float, reach: Int, quick: Boolean, layers: IntRange?): RaycastHit? {
	val viewProjection = camera.projection.multiply(camera.view)
	val inverse = FloatArray(16)
	// A view-projection matrix that cannot be inverted yields no pick.
	if (!Matrix.invertM(inverse, 0, viewProjection.values, 0)) return null
	val near = FloatArray(4)
	val far = FloatArray(4)
	// Unprojects the screen point on the near plane (z = -1) and the far plane (z = 1). Dividing
	// by w below finishes the perspective mapping.
	Matrix.multiplyMV(near, 0, inverse, 0, floatArrayOf(ndcX, ndcY, -1f, 1f), 0)
	Matrix.multiplyMV(far, 0, inverse, 0, floatArrayOf(ndcX, ndcY, 1f, 1f), 0)
	// World units are 32 a block.
	val origin = FloatArray(3) { near[it] / near[3] / 32f }
	// The direction is far minus near in blocks and is not normalized. How far the cast goes is
	// limited by reach.
	val direction = FloatArray(3) { far[it] / far[3] / 32f - origin[it] }
	return blockOnRay(this, origin, direction, reach, layers)
}

private fun blockOnRay(world: World, origin: FloatArray, direction: FloatArray, reach: Int, layers: IntRange?): RaycastHit? {
	// The top bound is exclusive: last + 1 for the visible layers, and the world's maxY otherwise.
	val bottom = layers?.first ?: world.minY
	val top = layers?.let { it.last + 1 } ?: world.maxY
	// Holds the world's read lock across the native raycast. The finally block unlocks even if the
	// call throws.
	world.lock.readLock().lock()
	val hit = try {
		EditorNative.raycast(world.nativeHandle, origin, direction, reach, bottom, top)
	} finally {
		world.lock.readLock().unlock()
	} ?: return null
	// The native result is x, y, z and the index of the face hit.
	return RaycastHit(hit[0], hit[1], hit[2], false).also { it.face = hit[3] }
}

/**
 * A tap of the block tool reached a block (kind 0): a quick tap puts the chosen block against the face the tap hit,
 * a slow one (a long press) takes the block itself away; the edit is one step of the editor's history.
 */
class BlockPickedTask(
	val presenter: IsometricEditorPresenter, val hit: RaycastHit, val pick: BlockPickRequest, val facing: Int, val kind: Int
) : (MainActivity) -> Any? {
	override fun invoke(activity: MainActivity): Any? {
		val editor = presenter.editorSession ?: return Unit
		val block = pick.block ?: return Unit
		if (presenter.destroyed || editor.sessionEnded || editor.selectedBlock !== block) return Unit
		val place = pick.quick
		// Each axis has two faces, so face / 2 is the axis. With face 3, the axis is y and the odd
		// face gives step +1, so the new block goes above the hit. Removal uses step 0 and targets
		// the hit block itself.
		val axis = if (hit.face < 0) -1 else hit.face / 2
		// The cell in front of the face: +1 on the axis when the ray came down it, else -1.
		val step = if (!place || axis < 0) 0 else if (hit.face % 2 == 1) 1 else -1
		val target = EditorCellTarget(
			-1L, hit.x + if (axis == 0) step else 0, hit.y + if (axis == 1) step else 0, hit.z + if (axis == 2) step else 0,
			hit.face
		)
		val world = presenter.world
		// Parsing before's text yields an independent copy. Setting localGeometry on it leaves
		// before untouched for the edit's other state.
		val before = editor.session.withDocument(editor.state.toJson())
		val after = org.json.JSONObject(before.toString()).put("localGeometry", true)
		val changed = kotlin.jvm.internal.Ref.BooleanRef()
		// Removes or places the cells on the IO dispatcher, then reports whether anything changed
		// in the action's result.
		editor.runAction(if (place) "place_block" else "remove_block") {
			kotlinx.coroutines.withContext(Dispatchers.IO) {
				editCells(world, changed, editor, before, after, target, place, block, facing, presenter)
			}
			editor.result?.putBoolean("changed", changed.element)
		}
		return Unit
	}
}

/** A tap committed the selection in progress (kind 0; [cornerMode] for two corners): the toolbar and the height panel follow it. */
class SelectionConfirmedTask(val presenter: IsometricEditorPresenter, val cornerMode: Boolean, val kind: Int) : (MainActivity) -> Any? {
	override fun invoke(activity: MainActivity): Any? {
		// Does nothing once the presenter is destroyed; otherwise it updates the toolbar and the
		// height panel.
		if (presenter.destroyed) return Unit
		presenter.editorSession?.updateToolbar()
		presenter.updateHeightPanel(activity)
		return Unit
	}
}

/** The cuboid tool's placement as the editor's operation: [AffectedCellsUpdate] over [box], [state] its progress and cancel. */
class PlaceCuboidTask(
	val editor: EditorController, val box: BlockBox, val template: CuboidSize, val state: AtomicInteger,
	val block: EditorMaterial, completion: Any?
) : suspend () -> Any? {
	override suspend fun invoke(): Any? =
		AffectedCellsUpdate(editor, Bounds(box.minX, box.maxX, box.minZ, box.maxZ, box.minY, box.maxY), template, state, block).run()
}

/** The editor's display defaults. */
object EditorDisplaySettings {
    /** The selection a new edit starts with: one chunk (two when [large]) square at the origin, as flattened x, z points in world units (32 a block). */
    @JvmStatic
    fun createStarterSelection(context: android.content.Context, large: Boolean): List<Float> {
        // A side of 16 blocks is 512 world units, giving the square (0, 0), (512, 0), (512, 512),
        // (0, 512) as flat x, z pairs.
        val side = (if (large) 32 else 16) * 32f
        return listOf(0f, 0f, side, 0f, side, side, 0f, side)
    }
}
