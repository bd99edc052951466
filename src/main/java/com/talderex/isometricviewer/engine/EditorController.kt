package com.talderex.isometricviewer.engine

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.worlds.ProgressDialogFragment2
import com.talderex.buildingsformcpe.R
import kotlin.concurrent.withLock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The world editor on MainActivity: the edit session and its journal, the world and selection being
 * edited, the tool in hand (a hotbar block, a cuboid or a building template) and the one operation
 * that may run at a time. The operations themselves are the editor's coroutines (fill, copy, move,
 * export, undo...); [runAction] runs one and keeps the toolbar in step.
 */
class EditorController(
    @JvmField val activity: MainActivity,
    @JvmField val session: EditorSession,
    @JvmField var world: World,
    @JvmField var state: SelectionState,
) {
    val context: Context get() = activity
    /** The session's volumes (app/task2's loadVolumeTask). */
    val volumeStore: SessionVolumes get() = SessionVolumes(session)

    init {
        // The editor's buildings button reads the catalog the native builder inserts into.
        NativeRuntime.initNativeBuilder()
    }
    @JvmField val analytics = Analytics()

    /** An operation runs; taps on tools are refused until it ends. */
    @Volatile @JvmField
    var operationPending = false

    /** Saved, discarded or left: nothing more is edited in this session. */
    @Volatile @JvmField
    var sessionEnded = false

    /** Eight hotbar slots, each an editor block or empty. */
    @JvmField val hotbarSlots: MutableList<EditorMaterial?> = MutableList(8) { null }
    @JvmField var selectedSlot = 0

    /** The block the single-block or cuboid tool places, or null when no block tool is in hand. */
    @Volatile @JvmField
    var selectedBlock: EditorMaterial? = null

    /** Size of the cuboid the cuboid tool places, or null for single blocks. */
    @JvmField var cuboidSize: CuboidSize? = null

    /** The size of the selection being moved, placed like a cuboid until the move is placed. */
    @JvmField var movingTemplate: CuboidSize? = null

    /** A selection action asked for before the selection was made, applied once it is. */
    @JvmField var pendingSelection: PendingSelection? = null

    /** The editor screen's callback while the editor screen is shown. */
    @JvmField var activeView: EngineCallback? = null

    /** The editor's toolbar over the scene. */
    @JvmField var toolbarState: SceneEditorOverlay? = null

    /** The progress dialog of the running operation. */
    @JvmField var worldFile: ProgressDialogFragment2? = null

    /** The session has ended (saved, discarded or left): the toolbar, the hotbar and their menus take no more taps. */
    val isBlockEditing: Boolean get() = sessionEnded

    /** Chunks are selected: the chunk tools (regenerate) apply, and tapping chunks again leaves them. */
    @get:JvmName("recoveryRequired")
    val isRecoveryRequired: Boolean get() = state.isChunkMode()
    fun isRecoveryRequired(): Boolean = state.isChunkMode()

    fun isReadyForEdits(): Boolean = !sessionEnded && !operationPending

    /** Gestures go to the running operation rather than to the scene. */
    fun consumesGestures(): Boolean = operationPending || sessionEnded

    /** The layers shown while the height range is on, else null (every layer). */
    fun visibleLayers(): IntRange? = if (state.rangeEnabled) state.layerRange else null

    /** The height a building session edits (its bounds' bottom to top), or null in a world session. */
    fun getSelectionBounds(): IntRange? = session.getDocument()?.let { it.bottom..it.top }

    fun hasPendingSelection(): Boolean = pendingSelection != null

    fun updateToolbar() {
        toolbarState?.updateControls(isReadyForEdits())
    }

    /** Shows the block tools again, on the UI thread. */
    fun showGameplayTools() {
        activity.runOnUiThread { updateToolbar() }
    }

    fun showToast(text: Int) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * True when [action] cannot run now (the session ended, an operation runs or the world is not
     * ready); the user is told and the refusal logged.
     */
    fun checkUnavailable(action: String): Boolean {
        val reason = checkActionAvailability(action) ?: return false
        showToast(R.string.editor_unavailable_wait)
        analytics.logUnavailable(action, reason)
        return true
    }

    /** Why [action] cannot run now, or null when it can. */
    fun checkActionAvailability(action: String): String? = when {
        sessionEnded -> "session_ended"
        operationPending -> "busy"
        else -> null
    }

    /** Takes the hotbar block in [slot] as the single-block tool. */
    fun selectSlot(slot: Int) {
        selectedSlot = slot
        selectedBlock = hotbarSlots.getOrNull(slot)
        cuboidSize = null
        updateToolbar()
    }

    /**
     * The single-block tool with the block of [slot] (or the current slot); an empty slot opens the block picker
     * for it first (BlockPickerListener fills the slot and takes it).
     */
    fun selectSingleBlock(slot: Int?) {
        cancelSelection()
        val index = slot ?: selectedSlot
        if (hotbarSlots.getOrNull(index) != null) return selectSlot(index)
        selectedSlot = index
        session.state.put("blocksPicker", org.json.JSONObject().put("slot", index)
            .put("requestId", java.util.UUID.randomUUID().toString()).put("maxBlock", 99999999))
        session.save()
        BlocksPickerDialog().show(activity.supportFragmentManager, "editor_blocks")
    }

    /** Drops the selection action waiting for its selection. */
    fun resetPreview() {
        pendingSelection = null
        updateToolbar()
    }

    /** Asks before clearing ([regenerate] false) or regenerating the selected chunks (ChunkRangeLoader's dialog). */
    fun requestConfirmation(regenerate: Boolean) {
        if (state.toChunkSelection() != null && state.corner == null) ChunkRangeLoader(this, regenerate)
    }

    /** Shows the edited world and selection in a new editor screen. */
    fun renderWorldScene() {
        activity.getSurfaceView().getRenderer().setScreen(IsometricEditorPresenter(world, state), activity)
    }

    /** Takes the editor screen down, its background work finished, before the world under it changes. */
    @JvmName("initRendererSuspending")
    suspend fun initRenderer() {
        suspendCoroutineUninterceptedOrReturn<Any?> { initRenderer(it) }
    }

    /**
     * initRenderer's work: the renderer's screen is disposed on the main thread (the frame's scratch), then an editor
     * screen's background work is waited for. Its frame is RenderStateContinuation.
     */
    fun initRenderer(continuation: Continuation<Any?>): Any? {
        val resumed = (continuation as? RenderStateContinuation)?.takeIf { it.label < 0 }?.also { it.label = it.label and Int.MAX_VALUE }
        val frame = resumed ?: RenderStateContinuation(this, continuation)
        when (frame.label) {
            0 -> {
                frame.label = 1
                val screen = suspendStep(frame) { withContext(Dispatchers.Main) { activity.getSurfaceView().getRenderer().disposeScreen(activity) } }
                if (screen === COROUTINE_SUSPENDED) return screen
                frame.scratch = screen as EngineScreen?
            }
            1 -> frame.scratch = resumedValue(frame.result) as EngineScreen?
            else -> return resumedValue(frame.result).let { Unit }
        }
        activeView = null
        val presenter = frame.scratch as? IsometricEditorPresenter ?: return Unit
        frame.label = 2
        val step = suspendStep(frame) { presenter.awaitBackgroundWork() }
        return if (step === COROUTINE_SUSPENDED) step else Unit
    }

    /**
     * A choice of the world editor's close dialog (Detail): with everything [saved], close and hand the world back (0),
     * close (1) or go on editing (2); with changes, save and hand it back (0), save (1) or leave without saving (2).
     */
    fun onOptionChosen(index: Int, saved: Boolean) {
        when (index) {
            0 -> if (saved) install() else runAction("save") {
                EditorSaveTask(this).runCopy("save")
                InstallOrExportCoroutine(this)()
            }
            1 -> if (saved) activity.exitWorld() else save()
            2 -> if (!saved) activity.exitWorld()
        }
    }

    /** Writes the edited world back to the game's world (or the edited building). */
    fun install() {
        runAction("install", block = InstallOrExportCoroutine(this))
    }

    /** The editor's open dialogs and the view its context menu is anchored to, closed when the editor goes. */
    var detailsDialog: android.app.Dialog? = null
    /** The block picker's dialog and the open confirmation (clear or regenerate chunks); DialogDismissListener forgets each. */
    @JvmField var blocksDialog: AlertDialog? = null
    @JvmField var confirmDialog: AlertDialog? = null
    var optionsDialog: android.app.Dialog? = null
    var contextPopupAnchor: android.view.View? = null
    /** The context menu open at [contextPopupAnchor], closed with the editor. */
    var contextPopup: AutoCloseable? = null

    /** The editor's menu as back reads it, and why the creative inventory was last closed (its save's source). */
    val menuState = EditorMenuState()
    var closeReason: String? = null

    /** A dialog of the editor is open over the world (details, options or the cuboid settings). */
    fun hasOpenPanel(): Boolean =
        detailsDialog?.isShowing == true || optionsDialog?.isShowing == true || cuboidDialog?.isShowing == true

    /** The creative inventory (the block picker) is open. */
    fun isCreativeOpen(): Boolean = blocksDialog?.isShowing == true

    /** Closes the creative inventory and saves, the inventory's close being the save's source. */
    fun closeCreativeInventory() {
        blocksDialog?.dismiss()
        blocksDialog = null
        save(closeReason ?: "creative_close")
    }

    /** Closes the open submenu; true when none was open. */
    fun closeSubmenu(): Boolean {
        val open = menuState.submenu
        menuState.submenu = null
        return open == null
    }

    /** Back with nothing else open: the editor's close dialog (Detail) asks whether to save, leave or go on editing. */
    fun closeMenu() {
        menuState.submenu = null
        menuState.expanded = false
        menuState.open = false
        val manager = activity.supportFragmentManager
        if (manager.isStateSaved || manager.findFragmentByTag("editor_close") != null) return
        Detail().apply {
            arguments = Bundle().apply {
                putBoolean("saved", !session.isModified())
                putBoolean("building", session.isBuildingSession())
                putBoolean("exiting", true)
            }
        }.show(manager, "editor_close")
    }

    fun collapseSubmenu() {
        menuState.expanded = false
    }

    fun collapseMenu(pin: Boolean) {
        menuState.expanded = false
        menuState.pinned = pin
    }
    /** The cuboid size being set in the cuboid tool's settings, and their dialog while it is open. */
    var pendingCuboid: CuboidSize? = null
    var cuboidDialog: AlertDialog? = null

    /** The cuboid tool's settings: width, height and depth in blocks; OK takes the cuboid tool with that size. */
    @JvmOverloads
    fun showCuboidDialog(source: String = "toolbar") {
        if (checkUnavailable("cuboid")) return
        cuboidDialog?.dismiss()
        val size = cuboidSize ?: CuboidSize.DEFAULT
        pendingCuboid = size
        val saved = kotlin.jvm.internal.Ref.BooleanRef()
        val inputs = listOf(size.width, size.height, size.depth).map { value ->
            android.widget.EditText(activity).apply {
                inputType = android.text.InputType.TYPE_CLASS_NUMBER
                setText(value.toString())
            }
        }
        val summary = android.widget.TextView(activity)
        val layout = android.widget.LinearLayout(activity).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            inputs.forEach { addView(it) }
            addView(summary)
        }
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.editor_cuboid)
            .setView(layout)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val chosen = pendingCuboid ?: return@setPositiveButton
                saved.element = true
                cuboidSize = chosen
                movingTemplate = null
                analytics.logEvent("cuboid_tool", "settings_saved", source)
                updateToolbar()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        for (input in inputs) {
            input.addTextChangedListener(EditorTextWatcher(summary, this, 0, dialog, inputs[0], inputs[1], inputs[2]))
        }
        dialog.setOnDismissListener(SettingsDismissListener(this, dialog, saved, source))
        cuboidDialog = dialog
        dialog.show()
        updateCuboidDialog(summary, this, 0, dialog, inputs[0], inputs[1], inputs[2])
    }

    /** Asks, then clears the selected box (its blocks become air), journaled so that undo brings them back. */
    fun requestClear() {
        val selection = state.toTwoCornerSelection() ?: return
        if (checkUnavailable("clear")) return
        confirmDialog?.dismiss()
        val dialog = AlertDialog.Builder(activity)
            .setMessage(R.string.editor_clear_warning)
            .setPositiveButton(R.string.editor_clear) { _, _ -> runAction("clear") { clearBox(selection) } }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.setOnDismissListener(DialogDismissListener(this, dialog, 1))
        confirmDialog = dialog
        dialog.show()
    }

    private suspend fun clearBox(selection: CornerSelectionDraft) {
        val before = session.withDocument(state.toJson())
        val after = org.json.JSONObject(before.toString()).put("localGeometry", true)
        val changed = withContext(Dispatchers.IO) {
            val journal = session.recordEdit(before, after, world.dimension.id, false)
            val bounds = intArrayOf(selection.minX, selection.maxX, selection.minZ, selection.maxZ, selection.minY, selection.maxY)
            world.lock.writeLock().lock()
            val cells = try {
                EditorNative.blocks(world.nativeHandle, null, bounds, null, "minecraft:air", 0, journal.path,
                    EditorReadProgress { null }).last()
            } finally {
                world.lock.writeLock().unlock()
            }
            // A clear that changed nothing leaves no history entry (its journal holds no record).
            session.commitPending(cells > 0L)
            cells
        }
        result?.putLong("changed_blocks", changed)
        if (changed > 0L) world.rebuild(true)
    }

    /** The blocks the editor offers (the block list asset, loaded once). */
    @Suppress("UNCHECKED_CAST")
    fun listBlocks(): List<EditorMaterial> = EditorBlockRegistry.INSTANCE.loadBlocks(activity) as List<EditorMaterial>

    /** Opens the block picker for a fill or a replace of the selection; the picker's state is the session's "blocksPicker". */
    fun startFillOrReplace(replace: Boolean) {
        val operation = if (replace) "replace" else "fill"
        if (checkUnavailable(operation)) return
        session.state.put("blocksPicker", org.json.JSONObject()
            .put("operation", operation)
            .put("requestId", java.util.UUID.randomUUID().toString())
            .put("selection", state.toJson())
            .put("needsHeightFit", state.fitHeight)
            .put("maxBlock", 99999999)
            .put("preparing", true))
        session.save()
        BlocksPickerDialog().show(activity.supportFragmentManager, "editor_blocks")
    }

    /** The placement settings the cuboid tool places with (the editor's stored settings). */
    val settingsHolder: android.content.SharedPreferences get() = activity.getSharedPreferences("placement_settings", 0)

    /**
     * Fills [bounds] of [world] with [block] as one journaled step of the history ([before] to [after]); [progress] takes the
     * percent, and once the operation is cancelled (-1) the fill is undone when the native fill returns. Returns the
     * number of cells changed (0 when cancelled).
     */
    fun placeCuboid(bounds: Bounds, template: CuboidSize, world: World, progress: java.util.concurrent.atomic.AtomicInteger,
                    before: org.json.JSONObject, after: org.json.JSONObject, block: EditorMaterial,
                    settings: android.content.SharedPreferences): Long {
        val journal = session.recordEdit(before, after, world.dimension.id, false)
        val box = intArrayOf(bounds.left, bounds.right, bounds.front, bounds.rear, bounds.bottom, bounds.top)
        world.lock.writeLock().lock()
        try {
            val cells = EditorNative.blocks(world.nativeHandle, null, box, null, block.minecraftId, 0, journal.path,
                EditorReadProgress { percent -> if (progress.get() >= 0) progress.set(percent as Int); null }).last()
            // Cancelled: the journal puts the blocks back.
            if (progress.get() < 0 && cells > 0L) EditorNative.replay(world.nativeHandle, journal.path, false)
            session.commitPending(cells > 0L && progress.get() >= 0)
            return if (progress.get() < 0) 0L else cells
        } finally {
            world.lock.writeLock().unlock()
        }
    }

    /**
     * The block picker's volume: the one its [settings] name ("volume", in the session's folder), else a new one of the
     * selection ([mesh], the selection's columns; [selection] its height range) saved in the session.
     */
    fun openVolume(settings: org.json.JSONObject, mesh: TileMeshLayer, selection: SelectionState): EditorVolume {
        val named = settings.optString("volume")
        if (named.isNotEmpty()) return VolumeStore.loadVolume(session.resolveJournalFile(named))
        return VolumeStore.createVolume(session.newVolumeDir(), mesh, selection, world.maxY)
    }

    /**
     * How many blocks of each of [listBlocks] (in that order) the [volume]'s columns hold, for the replace tool's picker;
     * [chunksBefore] takes the number of chunks read.
     */
    fun countBlocks(volume: EditorVolume, chunksBefore: kotlin.jvm.internal.Ref.IntRef, settings: org.json.JSONObject): LongArray {
        chunksBefore.element = (Math.floorDiv(volume.bounds[1], 16) - Math.floorDiv(volume.bounds[0], 16) + 1) *
            (Math.floorDiv(volume.bounds[3], 16) - Math.floorDiv(volume.bounds[2], 16) + 1)
        return world.lock.readLock().withLock {
            EditorNative.countBlocks(world.nativeHandle, volume.maskFile().path, volume.bounds[4], volume.bounds[5],
                listBlocks().map { it.minecraftId }.toTypedArray())
        }
    }

    /** The world the start opened for editing (EngineStartupTask); [arguments] are the editor's launch arguments. */
    fun bindWorld(world: World, arguments: Bundle?) {
        this.world = world
    }

    /** The editor edits [world] with the selection [state] from now on (the start's EditorWorldVisitLoader kind 0). */
    fun adoptWorld(world: World, state: SelectionState) {
        this.world = world
        this.state = state
    }

    @JvmName("loadWorldSuspending")
    suspend fun loadWorld(world: World, selection: SelectionState) {
        suspendCoroutineUninterceptedOrReturn<Any?> { loadWorld(world, selection, it) }
    }

    /**
     * The editor edits [world] with [selection] from now on (MainActivity.loadWorld), once the world it edited before, when
     * another one (flag), has shut down. Its frame is WorldContinuation.
     */
    fun loadWorld(world: World?, selection: SelectionState?, continuation: Continuation<Any?>): Any? {
        val resumed = (continuation as? WorldContinuation)?.takeIf { it.label < 0 }
        val frame = resumed ?: WorldContinuation(this, completionOf(continuation)).also {
            it.world = world; it.selection = selection; it.controller = this; it.flag = this.world !== world; it.label = 1
        }
        if (resumed != null) {
            resumedValue(resumed.result)
        } else if (frame.flag) {
            val previous = this.world
            val step = suspendStep(frame) { previous.shutdownJob?.join() }
            if (step === COROUTINE_SUSPENDED) return step
        }
        adoptWorld(checkNotNull(frame.world), checkNotNull(frame.selection))
        return Unit
    }

    /** An edit was recorded but not committed when the activity went away: the world is reopened and the session restores it. */
    fun hasPendingChanges(): Boolean = session.state.has("pending")

    /** The session's state as the start reads it: done once the session is closed. */
    val status: EditorSession get() = session

    fun updateWorld(world: World?) {
        if (world != null) this.world = world
    }

    /** The block under the middle of the view, where a copied volume's preview is put; null when the view meets none. */
    suspend fun awaitPreview(): RaycastHit? {
        @Suppress("UNCHECKED_CAST")
        val pick = CountBlocksTask(this, null, 1) as suspend kotlinx.coroutines.CoroutineScope.() -> RaycastHit?
        return withContext(if (GlDispatcher.instance.isReady()) GlDispatcher.instance else Dispatchers.Default, pick)
    }

    /** The selection's columns ([surface]) saved with their blocks as a new volume of the session; null without room for it. */
    suspend fun queueStateUpdate(surface: TileMeshLayer): EditorVolume? = withContext(Dispatchers.IO) {
        SelectionExportCoroutine(this@EditorController, surface, state)(this)
    }

    /** The blocks of [selection]'s columns saved as a new volume of the session; null without room for it. */
    suspend fun readVolume(selection: WorldSelection): EditorVolume? = kotlinx.coroutines.coroutineScope {
        SelectionExportCoroutine(this@EditorController, selection.chunkIndex, state)(this)
    }

    /**
     * Shows [volume] as a building to place (BuildingPlacer2, with this editor as the host that installs it): where it was
     * taken from, or with its footprint's middle on the [center] block. The session keeps the preview (the volume, its
     * transform and camera, whether it [move]s) so that a recreated activity shows it again (StartupFlow).
     */
    suspend fun openVolume(volume: EditorVolume?, move: Boolean, center: RaycastHit?) {
        if (volume == null) return
        val building = withContext(Dispatchers.IO) {
            if (!java.io.File(volume.directory, "blocks").exists()) {
                EditorNative.readVolume(world.nativeHandle, volume.maskFile().path, volume.directory.path, volume.bounds[4],
                    volume.bounds[5], EditorReadProgress { null })
            }
            volume.toBuilding()
        }
        // The building's blocks lie relative to the volume's chunk origin (bounds 6 and 7); the pivot is its footprint's middle.
        val b = volume.bounds
        val pivotX = (b[0] + b[1]) / 2 - b[6]
        val pivotZ = (b[2] + b[3]) / 2 - b[7]
        val transform = if (center == null) intArrayOf(pivotX, pivotZ, b[6], 0, b[7], 0, 0)
            else intArrayOf(pivotX, pivotZ, center.x - pivotX, center.y + 1 - b[4], center.z - pivotZ, 0, 0)
        val camera = activity.getSurfaceView().getRenderer().camera
        val position = camera.position.values
        val look = floatArrayOf(position[0], position[1], position[2], camera.yaw, camera.pitch)
        session.state.put("preview", org.json.JSONObject().put("volume", volume.directory.name)
            .put("transform", org.json.JSONArray(transform.toList())).put("camera", org.json.JSONArray(look.map { it.toDouble() }))
            .put("move", move))
        session.save()
        val placement = SceneCamera()
        placement.positionX = transform[0] * 32f
        placement.positionZ = transform[1] * 32f
        placement.offsetX = transform[2] * 32f
        placement.offsetY = transform[3] * 32f
        placement.offsetZ = transform[4] * 32f
        placement.cameraX = look[0]
        placement.cameraY = look[1]
        placement.cameraZ = look[2]
        placement.cameraYaw = look[3]
        placement.cameraPitch = look[4]
        activity.getSurfaceView().getRenderer().setScreen(
            BuildingPlacer2(world, building, placement, androidx.room.f_2(this, volume, move, state)), activity)
    }

    /** Waits until the presenter has fitted the selection's height (its height load clears the flag). */
    suspend fun fitHeight() {
        while (state.fitHeight) kotlinx.coroutines.delay(50L)
    }

    /** Saves the edited world (the toolbar's save; [source] names what asked, "creative_close" for the inventory's close). */
    fun save(source: String = "save"): Job? = runAction("save") { EditorSaveTask(this).runCopy(source) }

    /** Handing the edited world or building to the game failed: the editor takes input again. */
    fun onHandoffFailed() {
        operationPending = false
        updateToolbar()
        showToast(R.string.editor_operation_failed)
    }

    /** The running operation's stage in its progress dialog; a null progress shows it without a percentage. */
    fun setLoadState(phase: EditorPhase, progress: Int?) {
        worldFile?.setStage(activity.getString(phase.messageResId), progress)
    }

    /** The operation that ran last (runAction), for the history's analytics. */
    var lastOperation: String? = null

    /** The session's store (its state, volumes and journals) under the name the export and placement tasks use. */
    val buildings: EditorSession get() = session

    /** The session's undo history (its journaled edits). */
    val history: EditorSession get() = session

    /** The session's document (its state, bounds and journal) as the save and cuboid tasks name it. */
    val editor: EditorSession get() = session

    /** The running operation's result extras, logged with its end (runAction). */
    var result: Bundle? = null

    /** The running operation is done: the editor takes input again. */
    fun finish() {
        operationPending = false
        updateToolbar()
    }

    fun showMessage(text: Int) = showToast(text)

    /** Adds a change of the session's metadata only (no blocks changed) to the undo history. */
    fun pushHistory(before: org.json.JSONObject, after: org.json.JSONObject) {
        session.recordEdit(before, after, world.dimension.id, true)
        session.commitPending(true)
    }

    /** The edited world is the creative starter world (its folder has the marker the first save removes). */
    fun isCreativeStarter(): Boolean = java.io.File(world.folder, ".creative-starter").exists()

    /** The map selection screen when it is the one shown. */
    val selectionTool: SelectionTool? get() = com.talderex.isometricviewer.addon.AppendHelper.findScreen(activity) as? SelectionTool

    /** Saves the blocks under [selection] as a new volume of the session (copy, move, export). */
    suspend fun exportSelection(selection: SelectionState): EditorVolume {
        val footprint = TileMeshLayer(selection.professional, selection.perimeterOnly)
        footprint.setPoints(selection.points)
        footprint.buildJob?.join()
        return checkNotNull(withContext(Dispatchers.IO) { SelectionExportCoroutine(this@EditorController, footprint, selection)(this) })
    }

    /** The selection hints' step [stepId] (second_corner, resize_done, operations...) was done: the hint moves on, on the UI thread. */
    fun notifyOnUi(stepId: String) {
        val mode = state.selectionMode
        activity.runOnUiThread {
            app.worlds.ContextualOnboarding.completeStep(activity, EditorHintKeys(mode).key(stepId), "editor_selection_${mode.id}_v2", "control_used")
        }
    }

    /** A preview of the saved building is due (the height save asks the renderer for a frame first). */
    @Volatile var previewPending = false

    /** The session's project: its world copy, source intent and metadata. */
    val project: EditorSession get() = session

    /**
     * Stores the edited world back where it came from (ContinuationTask kind 3: into the game's world, or as an
     * .mcworld archive under editor_exports/ when the world syncs through Shizuku); the archive, or null.
     */
    suspend fun storeWorld(bitmap: android.graphics.Bitmap?, source: String): java.io.File? {
        val archive = kotlin.jvm.internal.Ref.ObjectRef<java.io.File?>()
        @Suppress("UNCHECKED_CAST")
        val store = ContinuationTask(this, bitmap, archive, source, null, 3) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?
        kotlinx.coroutines.coroutineScope { store() }
        return archive.element
    }

    /** Writes the edits made so far to the world's db (before the world is opened again or copied). */
    fun flushChanges() = world.flush()

    /** The session holds the backup snapshot of the world it edits. */
    fun hasSnapshot(): Boolean = java.io.File(session.sessionDir, "snapshot").isDirectory

    /**
     * The fingerprint of the edited world's source as it is on disk ([folder], else the folder the session was
     * started on): the SHA-256 of its files' paths, sizes and times, so that a change made by the game shows; for a
     * world of the game's document tree, its fingerprint there (applyOpener).
     */
    fun computeFingerprint(folder: java.io.File?): String {
        val source = session.getSourceIntent()
        if (folder == null && source.getBooleanExtra("canAccessScopedStorage", false) && source.hasExtra("minecraftWorldFolder")) {
            applyOpener(SafFileOpener())?.let { return it }
        }
        val root = folder ?: java.io.File(checkNotNull(source.getStringExtra("pathToMinecraftWorld")))
        val digest = java.security.MessageDigest.getInstance("SHA-256")
        root.walkTopDown().filter { it.isFile }.sortedBy { it.path }.forEach { file ->
            digest.update("${file.relativeTo(root).path}:${file.length()}:${file.lastModified()}\n".toByteArray())
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /** Opens the edited world again, as it is on disk now. */
    fun openWorld(): World = World.open(world.folder, world.dimension, world.is2D).also { it.readOnly = world.readOnly }

    /** The scene as it is drawn now, read from the GL surface on the GL thread; null without a surface. */
    suspend fun captureScreenshot(): android.graphics.Bitmap? =
        suspendCoroutineUninterceptedOrReturn { captureWorldPreview(it) } as android.graphics.Bitmap?

    /** captureScreenshot's work; its frame, BitmapContinuation, keeps the bitmap that the read pixels fill. */
    fun captureWorldPreview(continuation: Continuation<Any?>): Any? {
        val resumed = (continuation as? BitmapContinuation)?.takeIf { it.label < 0 }
        if (resumed != null) return fillPreview(resumed.bitmap, resumedValue(resumed.result) as IntArray?)
        val view = activity.rendererView ?: return null
        val width = view.width
        val height = view.height
        if (width <= 0 || height <= 0) return null
        val frame = BitmapContinuation(this, completionOf(continuation)).also {
            it.bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888); it.label = 1
        }
        val pixels = kotlinx.coroutines.CompletableDeferred<IntArray>()
        view.queueEvent {
            val buffer = java.nio.ByteBuffer.allocateDirect(width * height * 4).order(java.nio.ByteOrder.nativeOrder())
            android.opengl.GLES20.glReadPixels(0, 0, width, height, android.opengl.GLES20.GL_RGBA,
                android.opengl.GLES20.GL_UNSIGNED_BYTE, buffer)
            val out = IntArray(width * height)
            // GL rows run bottom-up and RGBA; the bitmap's run top-down and ARGB.
            for (y in 0 until height) for (x in 0 until width) {
                val i = (y * width + x) * 4
                val r = buffer.get(i).toInt() and 255
                val g = buffer.get(i + 1).toInt() and 255
                val b = buffer.get(i + 2).toInt() and 255
                out[(height - 1 - y) * width + x] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
            }
            pixels.complete(out)
        }
        // A paused GL thread runs no events: after two seconds the save goes on without a screenshot.
        val read = suspendStep(frame) { kotlinx.coroutines.withTimeoutOrNull(2000L) { pixels.await() } }
        return if (read === COROUTINE_SUSPENDED) read else fillPreview(frame.bitmap, read as IntArray?)
    }

    private fun fillPreview(bitmap: android.graphics.Bitmap, pixels: IntArray?): android.graphics.Bitmap? =
        pixels?.let { bitmap.also { it.setPixels(pixels, 0, it.width, 0, 0, it.width, it.height) } }

    /**
     * The editor's selection read into a new volume for an install or an export (InstallOrExportCoroutine's
     * loadSavedState): the selection's columns become a mesh (the frame's world), which SelectionExportCoroutine reads once
     * it is built. Its frame is LoadContinuation.
     */
    fun loadSavedState(reuse: Boolean, continuation: Continuation<Any?>): Any? {
        val resumed = (continuation as? LoadContinuation)?.takeIf { it.state < 0 }
        if (resumed == null) {
            val named = session.state.optString("volume")
            if (reuse && named.isNotEmpty()) return VolumeStore.loadVolume(session.resolveJournalFile(named))
        }
        val frame = resumed ?: LoadContinuation(this, completionOf(continuation)).also {
            it.started = reuse; it.session = state; it.state = 1
            it.world = TileMeshLayer(state.professional, state.perimeterOnly).also { mesh -> mesh.setPoints(state.points) }
        }
        val mesh = checkNotNull(frame.world)
        val volume = runCatching {
            if (resumed != null) resumedValue(resumed.result)
            else suspendStep(frame) {
                mesh.buildJob?.join()
                withContext(Dispatchers.IO) { SelectionExportCoroutine(this@EditorController, mesh, checkNotNull(frame.session)).invoke(this) }
            }
        }
        if (volume.getOrNull() === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        mesh.buildJob?.cancel()
        return volume.getOrThrow() ?: throw IllegalStateException("Selection could not be read")
    }

    /** The block picker of request [requestId] was cancelled: its state leaves the session. */
    fun cancelBlocksPicker(requestId: String) {
        val picker = session.state.optJSONObject("blocksPicker") ?: return
        if (picker.optString("requestId") != requestId) return
        session.state.remove("blocksPicker")
        session.save()
    }

    /** Drops a pending selection action and any block tool. */
    fun cancelSelection() {
        pendingSelection = null
        selectedBlock = null
        updateToolbar()
    }

    /**
     * Runs [block] as the editor's operation [name] (checked under [feature]) unless another runs;
     * the toolbar shows it running and a failure is logged and shown.
     */
    fun runAction(name: String, feature: String? = null, extras: Bundle? = null, block: suspend () -> Any?): Job? =
        runAction(name, feature, extras, null, block)

    /** The same, with [onCancel] run when the user cancels the operation's progress dialog. */
    fun runAction(name: String, feature: String?, extras: Bundle?, onCancel: (() -> Any?)?, block: suspend () -> Any?): Job? {
        if (checkUnavailable(feature ?: name)) return null
        operationPending = true
        lastOperation = name
        result = Bundle(extras ?: Bundle())
        cancelAction = onCancel
        val progress = ProgressDialogFragment2().also { worldFile = it }
        if (onCancel != null) progress.setListener { onCancel() }
        updateToolbar()
        return activity.lifecycleScope.launch {
            try {
                block()
                analytics.logEvent(name, "done", null, result)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                analytics.logEvent(name, "failed", e.javaClass.simpleName, result)
                showToast(if (e.message == activity.getString(R.string.editor_source_changed)) R.string.editor_source_changed else R.string.editor_operation_failed)
            } finally {
                if (worldFile === progress) worldFile = null
                operationPending = false
                cancelAction = null
                updateToolbar()
            }
        }
    }

    /** The running operation's cancel request (its state goes to cancelled unless it has finished), if it takes one. */
    var cancelAction: (() -> Any?)? = null

    /** The operation running under its progress dialog (ProgressTaskRunner) and its job, while it runs. */
    var currentOperation: String? = null
    var currentOperationJob: Job? = null

    /** The running operation changed the world: once it ends, its edits are written and the scene shown again. */
    @Volatile var syncAfterOperation = false

    /** Applies the drawn corner selection [request] while the editor screen is still shown; false when it is gone. */
    fun finishSelection(request: CornerSelectionDraft): Boolean = activeView != null && state.applySelection(request)

    /** A replace reads its source blocks itself: it does not wait for the session to be ready. */
    fun isReplaceScope(action: String): Boolean = action == "replace"

    /** Waits until the session is ready for an edit (not blocked, no edit pending). */
    suspend fun awaitScopeReady() {
        while (!session.isReady()) kotlinx.coroutines.delay(50L)
    }

    fun syncWorld() = flushChanges()

    fun onWorldSynced() {
        syncAfterOperation = false
    }

    /** Writes the session's state (its history and flags) to its file. */
    fun persistChanges() = session.save()

    /** Runs the action a save left in the session ("postSaveAction") once, and forgets it. */
    fun runPostSaveAction() {
        val action = session.state.remove("postSaveAction") as? String ?: return
        session.save()
        analytics.logEvent("post_save_action", action)
    }

    /** The move or paste preview's host (actions.LambdaDispatcher kind 4): the session has ended, the height warning shown. */
    val finished: Boolean get() = sessionEnded
    var heightWarningDialog: AlertDialog? = null

    /** The volume and its building that the next preview screen places (StartupFlow takes it once). */
    @JvmField var pendingPreview: Pair<EditorVolume, Building>? = null

    /** The preview's install: [startPlacement] of [selection] with [placement] (x, z, offset x, y, z, rotation, mirrored). */
    fun install(selection: EditorVolume, move: Boolean, building: Building?, placement: IntArray, force: Boolean) =
        startPlacement(selection, move, checkNotNull(building), placement, force)

    /** An install step's progress ([status], in percent) in the operation's progress dialog. */
    fun onProgress(response: org.json.JSONObject, status: Int) = setLoadState(EditorPhase.SNAPSHOT, status)

    /**
     * Writes the blocks of [volume] into the world at [position] (x, z, offset x, y, z, rotation, mirrored: the order
     * LambdaDispatcher kind 4 hands on) as one journaled edit, its selection following; a [move] clears the source.
     * [force]: asked past the height warning, which the callers have shown already.
     */
    fun startPlacement(volume: EditorVolume, move: Boolean, building: Building, position: IntArray, force: Boolean) {
        val bottom = volume.bounds[4] + position[3]
        val top = volume.bounds[5] + position[3]
        val height = EditorPlacementHeight(maxOf(bottom, world.minY), minOf(top, world.maxY - 1), bottom < world.minY || top >= world.maxY)
        runAction(if (move) "move" else "paste") {
            flushChanges()
            world = withContext(kotlinx.coroutines.NonCancellable + Dispatchers.IO) { openWorld() }
            world.loadChunks()
            SelectionSaveCoroutine(volume, position, height, this, building, false, !move)
            renderWorldScene()
        }
    }

    /**
     * [volume]'s blocks written at [transform] (startPlacement's order) through the native edit, journaled in the session's
     * history with the selection before and [selection] after; [keepSource] false clears the source first (a move).
     */
    @JvmName("applyPlacementSuspending")
    suspend fun applyPlacement(volume: EditorVolume, building: Building, recordHistory: Boolean, rebuildOnly: Boolean,
                               selection: org.json.JSONObject, transform: IntArray, keepSource: Boolean) {
        suspendCoroutineUninterceptedOrReturn<Any?> {
            applyPlacement(volume, building, recordHistory, rebuildOnly, selection, transform, keepSource, it)
        }
    }

    /** The placement's work, with its frame ImportContinuation2 (pendingResult: whether the edit was written). */
    fun applyPlacement(volume: EditorVolume?, building: Building?, recordHistory: Boolean, rebuildOnly: Boolean,
                       selection: org.json.JSONObject?, transform: IntArray?, keepSource: Boolean, continuation: Continuation<Any?>): Any? {
        val resumed = (continuation as? ImportContinuation2)?.takeIf { it.labelIndex < 0 }
        val frame = resumed ?: ImportContinuation2(this, completionOf(continuation)).also {
            it.request = volume; it.building = building; it.recordUndo = recordHistory; it.overwrite = rebuildOnly
            it.metadata = selection; it.bounds = transform; it.keepSelection = keepSource; it.labelIndex = 1
        }
        if (resumed != null) {
            resumedValue(resumed.result)
        } else {
            val done = kotlin.jvm.internal.Ref.BooleanRef().also { frame.pendingResult = it }
            val before = session.withDocument(state.toJson())
            val after = session.withDocument(checkNotNull(selection))
            val step = suspendStep(frame) {
                withContext(kotlinx.coroutines.NonCancellable + Dispatchers.IO) {
                    EditWorldJob(this@EditorController, checkNotNull(building), checkNotNull(volume), before, after, done,
                        checkNotNull(transform), keepSource, recordHistory, rebuildOnly, session.isCompactFormat(), false)()
                }
            }
            if (step === COROUTINE_SUSPENDED) return step
        }
        check((frame.pendingResult as kotlin.jvm.internal.Ref.BooleanRef).element) { "Placement failed" }
        return Unit
    }

    // engine-screens: the picker shown again after the editor's setup (EngineRunnable kinds 0/1), a tree copy's version probe
    // (Function1Adapter kind 0) and the install's last check before the game's world is replaced (EngineRunnable kind 2)
    /** Shows the block picker of the session's open picker ("blocksPicker") again, as after a recreation; nothing when none is open or it shows. */
    fun showBlocksPicker() {
        if (!session.state.has("blocksPicker") || activity.supportFragmentManager.findFragmentByTag("editor_blocks") != null) return
        BlocksPickerDialog().show(activity.supportFragmentManager, "editor_blocks")
    }

    /**
     * The version probe of a copy out of the game's document tree (Function1Adapter kind 0, SafCopyCallable's versionProbe, read
     * before and after the copy): the fingerprint of the edited world there, as MainActivity.verifySafSourceRevision computes it;
     * null when the session's world is not in a tree. The [opener]'s transfer is the copy's own.
     */
    fun applyOpener(opener: SafFileOpener): String? {
        val intent = session.getSourceIntent()
        val tree = android.net.Uri.parse(intent.getStringExtra("worldsFolder") ?: intent.getStringExtra("minecraftWorldFolder") ?: return null)
        val resolver = activity.contentResolver
        val world = FileOps.findSafChild(checkNotNull(intent.getStringExtra("currentPrimary")), tree,
            checkNotNull(intent.getStringExtra("worldFolderName")), resolver) ?: return null
        val digest = java.security.MessageDigest.getInstance("SHA-256")
        FileOps.fingerprintSafTree(resolver, tree, android.provider.DocumentsContract.getDocumentId(world), "", digest, ByteArray(128 * 1024), HashSet())
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /** Run by the world swap before the staged copy replaces the source: a source the game changed since stops it untouched. */
    fun checkSourceChanged() {
        if (computeFingerprint(null) != session.state.optString("sourceFingerprint")) error(activity.getString(R.string.editor_source_changed))
    }

    companion object {
        /**
         * The scene drawn now saved as the edited world's icon at [path] (world_icon.jpeg in the world, without one), unless
         * the icon is there and [forceReload] is false; the icon's file, or null without a frame. Its frame is BitmapLoadContinuation.
         */
        @JvmStatic
        fun captureWorldIcon(owner: EditorController, path: String?, forceReload: Boolean, continuation: Continuation<Any?>): Any? {
            val resumed = (continuation as? BitmapLoadContinuation)?.takeIf { it.resumeState < 0 }
            val frame = resumed ?: BitmapLoadContinuation(owner, completionOf(continuation)).also {
                it.path = path ?: java.io.File(owner.session.getWorldFile(), "world_icon.jpeg").path; it.forceReload = forceReload; it.resumeState = 1
            }
            val icon = java.io.File(checkNotNull(frame.path))
            if (resumed == null) {
                if (icon.isFile && !forceReload) return icon
                val step = suspendStep(frame) { owner.captureScreenshot() }
                if (step === COROUTINE_SUSPENDED) return step
                frame.bitmap = step as android.graphics.Bitmap?
            } else {
                frame.bitmap = resumedValue(resumed.suspendResult) as android.graphics.Bitmap?
            }
            val bitmap = frame.bitmap ?: return null
            icon.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
            return icon
        }

        /** The cuboid dialog after an edit: the size it would take (each side 1 to 5000) and its block count, or why not. */
        @JvmStatic
        fun updateCuboidDialog(summary: android.widget.TextView, editor: EditorController, mode: Int, dialog: AlertDialog,
                               width: android.widget.EditText, height: android.widget.EditText, depth: android.widget.EditText) {
            val sides = listOf(width, height, depth).map { it.text.toString().toIntOrNull() ?: 0 }
            val size = CuboidSize(sides[0], sides[1], sides[2])
            editor.pendingCuboid = if (size.isValid()) size else null
            summary.text = if (size.isValid()) {
                editor.activity.getString(R.string.editor_cuboid_volume, sides[0].toLong() * sides[1] * sides[2])
            } else {
                editor.activity.getString(R.string.editor_cuboid_invalid)
            }
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)?.isEnabled = size.isValid()
        }

        /** [runAction] as the callers without named arguments call it. */
        @JvmStatic
        fun launchOperation(controller: EditorController, name: String, feature: String?, extras: Bundle?, onCancel: Any?,
                            block: suspend () -> Any?, mask: Int): Job? =
            controller.runAction(name, feature, extras, onCancel as? () -> Any?, block)

        @JvmStatic
        fun launchAction(controller: EditorController, name: String, feature: String?, extras: Bundle?, onCancel: Any?,
                         block: suspend () -> Any?, mask: Int): Job? =
            controller.runAction(name, feature, extras, onCancel as? () -> Any?, block)

        @JvmStatic
        fun runTask(controller: EditorController, name: String, feature: String?, extras: Bundle?, onCancel: Any?,
                    block: suspend () -> Any?, mask: Int): Job? =
            controller.runAction(name, feature, extras, onCancel as? () -> Any?, block)

        /**
         * engine-screens: the exit dialog's "discard" (SaveChoiceClickListener): the session is closed and its working copy
         * deleted, as a placed building's session is (IntentRouter); false while the session is blocked.
         */
        @JvmStatic
        fun discardChanges(controller: EditorController, mask: Int): Boolean {
            val session = controller.session
            if (session.isBlocked()) return false
            controller.sessionEnded = true
            session.state.put("closed", true)
            session.save()
            session.deleteIfClosed()
            return true
        }
    }
}

/** The world editor's launch arguments on a start: those saved with the activity's state, else none. */
internal fun arguments(savedState: Bundle?): Bundle = savedState ?: Bundle()

/** The editor menu's state: open, expanded to full size, pinned open, and the submenu shown in it. */
class EditorMenuState {
    var open = false
    var expanded = false
    var pinned = false
    var submenu: String? = null

    fun isExpanded(): Boolean = expanded
    fun isPinned(): Boolean = pinned
    fun isSubmenu(): Boolean = submenu != null
}
