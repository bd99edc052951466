/*
 * Gathers the world editor's helpers: placement math that snaps a building's bounds to 32-unit
 * blocks and rotates its footprint in quarter turns, hit tests for screen points, classifiers that
 * walk exception cause chains, and persistence of editor and placement state in Bundles. It also
 * keeps per-world saved versions in a hashed directory: random-UUID .mcworld snapshots, a
 * current.json record with the archive's checksum, and a handoffs.json map of expiry times.
 * importLatestExport runs first in the saved-version entry points, so a pending export becomes the
 * current snapshot before current.json is read. The @Synchronized entry points share the object's
 * monitor, so their reads and writes of these files do not interleave with each other.
 */
package com.talderex.isometricviewer.engine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.system.Os
import android.system.OsConstants
import android.util.AtomicFile
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.archive.ZipUtils
import buildings.BuildingCatalog
import app.buildings.BuildingCatalogFragment
import app.buildings.findCatalogFragment
import app.buildings.AppTelemetry
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.Utils.LevelDB.DatabaseCorruptException
import com.talderex.isometricviewer.Utils.LevelDB.InvalidArgumentException
import com.talderex.isometricviewer.WorldsListActivity
import com.talderex.isometricviewer.addon.AddonReady
import com.talderex.isometricviewer.addon.AddonStatus
import app.dispatch6.Logger2
import app.worlds.ContextualOnboarding
import app.worlds.OnboardingStep
import app.worlds.TooltipPlacement
import app.worlds.WorldEntry
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import kotlin.math.roundToInt
import kotlin.math.sin
import org.json.JSONObject

/** The engine's native-side state and helpers; some callers name it ErrorClassifier. */
typealias ErrorClassifier = NativeRuntime

object NativeRuntime {

/** engine-editor: whether the raw point (x, y) lies in one of the controls' bounds, widened by slop on each side. */
@JvmStatic
fun isPointInBounds(x: Float, y: Float, bounds: List<*>, slop: Float): Boolean = bounds.any {
    // Each rectangle is tested on its own, so a point in a gap between two controls is a miss,
    // unlike the ArrayList overload below; elements that are not SceneTapBounds never match, and
    // the edges count as inside.
    it is SceneTapBounds && x >= it.left - slop && x <= it.right + slop && y >= it.top - slop && y <= it.bottom + slop
}

/** The renderer's resources (the add-on export reads their block palette too). */
@JvmStatic
fun currentResourcesManager(): ResourcesManager = ResourcesManager.shared

/**
 * Reading this before initNativeBuilder has run throws UninitializedPropertyAccessException.
 */
lateinit var nativeBuilder: BuildingCatalog

/**
 * Set only through setLogger; reading it earlier throws UninitializedPropertyAccessException.
 */
lateinit var logger: Logger2

fun initNativeBuilder() {
    // Takes the catalog fragment's shared instance, so that instance must exist before this is
    // called.
    nativeBuilder = BuildingCatalogFragment.instance
}

// The property's own setter has this JVM name, so the function takes another (no Java caller names it).
@JvmName("assignLogger")
fun setLogger(value: Logger2) {
    logger = value
}

/**
 * Kotlin's % keeps the dividend's sign, hence the second +360 and %360: -90 gives -90, then 270,
 * then 270; 450 gives 90.
 */
@JvmStatic fun normalizeDegrees(degrees: Int): Int = ((degrees % 360) + 360) % 360

/**
 * Builds a fresh placement for a building whose bounds are in blocks (32 units each) and which was
 * tapped at world point (worldX, floorY, worldZ); fitCamera runs last, once position, offsets and
 * crop are all set.
 */
@JvmStatic fun buildPlacementState(
    building: Building,
    worldX: Float,
    floorY: Float,
    worldZ: Float,
    defaultYaw: Float,
    defaultPitch: Float,
): SceneCamera {
    val minX = building.minX
    val maxX = building.maxX
    val minZ = building.minZ
    val maxZ = building.maxZ
    val minY = building.minY
    val maxY = building.maxY

    return SceneCamera().apply {
        positionX = ((minX + maxX + 1) / 2f * 32f / 32f).roundToInt() * 32f
        positionY = (minY + maxY + 1) / 2f * 32f
        positionZ = ((minZ + maxZ + 1) / 2f * 32f / 32f).roundToInt() * 32f
        rotation = 0f
        // The block cell under the tap; floor keeps negative coordinates in the right cell (-1
        // gives cell -1, not 0).
        val rawCellWorldX = floor((worldX / 32f).toDouble()).toInt()
        val rawCellWorldZ = floor((worldZ / 32f).toDouble()).toInt()
        val offset = computePlacementOffset(
            minX, maxX, minZ, maxZ,
            (positionX / 32f).roundToInt(),
            (positionZ / 32f).roundToInt(),
            rotation.roundToInt(),
            rawCellWorldX, rawCellWorldZ
        )
        offsetX = offset.first * 32f
        offsetZ = offset.second * 32f
        // Lowers the building by its own minY so that its bottom layer sits on the tapped floor
        // block.
        offsetY = floor(floorY / 32f) * 32f - minY * 32f
        cropBottom = minY
        cropTop = maxY
        SceneCamera.fitCamera(this, building, defaultYaw, defaultPitch)
    }
}

/**
 * Returns how far, in blocks, the footprint must shift so that its minimum corner after rotation
 * lands on the raw tapped cell; the footprint turns about the anchor. At rotation 0 it is simply
 * (rawWorldX - minX, rawWorldZ - minZ): minX 2 and rawWorldX 10 give 8.
 */
internal fun computePlacementOffset(
    minX: Int, maxX: Int, minZ: Int, maxZ: Int,
    anchorX: Int, anchorZ: Int, rotation: Int, rawWorldX: Int, rawWorldZ: Int,
): Pair<Int, Int> {
    val normalized = normalizeDegrees(rotation)
    val radians = Math.toRadians(normalized.toDouble())
    // Rounding turns the near-zero cosine or sine of quarter turns into exact -1, 0 or 1, so the
    // corner maths stays in integers.
    val s = Math.round(cos(radians)).toInt()
    val c = Math.round(sin(radians)).toInt()
    val quarter = normalizeDegrees(normalized)
    // On a quarter turn a block's cell index moves by one along an axis that flips; the flags
    // subtract that 1 on X at 90 and 180 and on Z at 180 and 270.
    val cx = quarter == 90 || quarter == 180
    val cz = quarter == 180 || quarter == 270
    val xs = intArrayOf(minX, maxX, maxX, minX)
    val zs = intArrayOf(minZ, minZ, maxZ, maxZ)
    var sMin = Int.MAX_VALUE
    var cMin = Int.MAX_VALUE
    // Walk the four footprint corners.
    for (index in 0 until 4) {
        val dx = xs[index] - anchorX
        val dz = zs[index] - anchorZ
        sMin = min(sMin, anchorX + dx * s - dz * c - if (cx) 1 else 0)
        cMin = min(cMin, anchorZ + dx * c + dz * s - if (cz) 1 else 0)
    }
    return (rawWorldX - sMin) to (rawWorldZ - cMin)
}

/**
 * Midpoint of the footprint's block bounds after an optional mirror in X about the anchor and a
 * quarter-turn rotation; dk and dl subtract a cell on any axis whose coefficients go negative, as
 * computePlacementOffset does for fixed angles.
 */
internal fun rotatedBoundsCenter(
    minX: Int, maxX: Int, minZ: Int, maxZ: Int,
    anchorX: Int, anchorZ: Int, rotation: Int, mirror: Boolean,
): Pair<Int, Int> {
    val radians = Math.toRadians(normalizeDegrees(rotation).toDouble())
    val s = Math.round(cos(radians)).toInt()
    val c = Math.round(sin(radians)).toInt()
    val mirrorX = if (mirror) -1 else 1
    val dk = if (s * mirrorX >= 0 && -c >= 0) 0 else 1
    val dl = if (c * mirrorX >= 0 && s >= 0) 0 else 1
    var sMin = Int.MAX_VALUE
    var sMax = Int.MIN_VALUE
    var cMin = Int.MAX_VALUE
    var cMax = Int.MIN_VALUE
    for (x in intArrayOf(minX, maxX)) for (z in intArrayOf(minZ, maxZ)) {
        val dx = (x - anchorX) * mirrorX
        val dz = z - anchorZ
        val sx = anchorX + dx * s - dz * c - dk
        val cz = anchorZ + dx * c + dz * s - dl
        sMin = min(sMin, sx); sMax = max(sMax, sx)
        cMin = min(cMin, cz); cMax = max(cMax, cz)
    }
    // floorDiv rounds toward negative infinity, so a sum of -3 gives -2 where / would give -1;
    // this keeps midpoints of negative bounds in the same direction as positive ones.
    return Math.floorDiv(sMin + sMax, 2) to Math.floorDiv(cMin + cMax, 2)
}

/**
 * How far the footprint's centre moves, in blocks, when going from the previous rotation and
 * mirror to the new ones; it is (0, 0) when they match. With bounds x 0..3 and z 0..1 and the
 * anchor at 0,0, rotation 0 centres at (1, 0) and 90 at (-2, 1), so the delta is (-3, 1).
 */
@JvmStatic fun rotatedCenterDelta(
    minX: Int, maxX: Int, minZ: Int, maxZ: Int, anchorX: Int, anchorZ: Int,
    rotation: Int, previousRotation: Int, mirror: Boolean, previousMirror: Boolean,
): Pair<Int, Int> {
    val center = rotatedBoundsCenter(minX, maxX, minZ, maxZ, anchorX, anchorZ, rotation, mirror)
    val previousCenter = rotatedBoundsCenter(
        minX, maxX, minZ, maxZ, anchorX, anchorZ, previousRotation, previousMirror
    )
    return center.first - previousCenter.first to center.second - previousCenter.second
}

/**
 * Tests against one box around all valid rectangles together, widened by the tolerance, so gaps
 * between controls count as hits; empty or inverted rectangles are dropped, and if none remain the
 * result is false.
 */
@JvmStatic fun isPointInBounds(
    x: Float, y: Float, bounds: ArrayList<SceneTapBounds>, tolerance: Float,
): Boolean {
    val valid = bounds.filter { it.right > it.left && it.bottom > it.top }
    if (valid.isEmpty()) return false
    val minX = valid.minOf { it.left } - tolerance
    val maxX = valid.maxOf { it.right } + tolerance
    val minY = valid.minOf { it.top } - tolerance
    val maxY = valid.maxOf { it.bottom } + tolerance
    return x >= minX && x <= maxX && y >= minY && y <= maxY
}

/**
 * Looks at the throwable and at most 15 causes below it, and the nearest match wins: 1 for a
 * corrupt database, 2 for an invalid argument (the LevelDB one or IllegalArgumentException), and 3
 * for anything else, including null. The depth limit also ends a cause chain that loops.
 */
internal fun errorCategory(throwable: Throwable?): Int {
    var current = throwable
    var depth = 0
    while (current != null && depth++ < 16) {
        if (current is DatabaseCorruptException) return 1
        if (current is InvalidArgumentException || current is IllegalArgumentException) return 2
        current = current.cause
    }
    return 3
}

/**
 * Bit 0 of the code sets the first flag and bit 1 the second, so 2 gives (false, true) and 3 gives
 * (true, true); codes outside 0..3 throw IllegalArgumentException.
 */
internal fun placementResultOf(code: Int): PlacementResult {
    require(code >= 0 && code < 4) { "Unknown native placement result" }
    return PlacementResult((code and 1) != 0, (code and 2) != 0)
}

/**
 * The whole block runs under the write lock, so the closing check, the handle read and the use of
 * the pointer happen as one step that excludes other lock holders. A closing builder or a zero
 * handle throws CancellationException instead of calling the block.
 */
internal fun <T> withNativeHandle(
    lock: ReentrantReadWriteLock,
    isClosing: () -> Boolean,
    handle: () -> Long,
    block: (Long) -> T,
): T = lock.writeLock().withLock {
    if (isClosing()) throw CancellationException("Native builder is closing")
    val pointer = handle()
    if (pointer == 0L) throw CancellationException("Native builder is closed")
    block(pointer)
}

/**
 * Regions are 512 units wide; floor keeps negatives correct: 511.9 gives 0, 512 gives 1, and -1
 * gives -1.
 */
internal fun regionIndex(coordinate: Float): Int = floor(coordinate / 512f).toInt()

/**
 * checkNotNull throws IllegalStateException when the reference holds no manager.
 */
internal fun requireResourcesManager(): ResourcesManager = checkNotNull(ResourcesManager.instanceRef.get())

internal fun onlyFirstSet(first: Boolean, second: Boolean, third: Boolean): Boolean =
    first && !second && !third

internal fun onlyLastTwoSet(first: Boolean, second: Boolean, third: Boolean, fourth: Boolean): Boolean =
    !first && !second && third && fourth

/**
 * Checks are in priority order: a forced Minecraft source, then a stored SHIZUKU, then where the
 * path lies (the local root is checked before the Minecraft root), then a stored MINECRAFT. A
 * stored LOCAL is kept only when the world or the local root is unknown; a stored LOCAL world
 * outside both known roots therefore ends as MINECRAFT.
 */
internal fun resolveWorldSource(
    world: File?,
    localRoot: File?,
    minecraftRoot: File?,
    forceMinecraft: Boolean,
    storedSource: String?,
): String {
    if (forceMinecraft) return "MINECRAFT"
    if ("SHIZUKU" == storedSource) return "SHIZUKU"
    if (isInside(localRoot, world)) return "LOCAL"
    if (isInside(minecraftRoot, world)) return "MINECRAFT"
    if ("MINECRAFT" == storedSource) return "MINECRAFT"
    if ("LOCAL" == storedSource && (world == null || localRoot == null)) return "LOCAL"
    return "MINECRAFT"
}

/**
 * Canonical paths settle symlinks and ".." before the walk up the parent chain; a file equal to
 * the parent counts as inside, and null arguments give false.
 */
internal fun isInside(parent: File?, file: File?): Boolean {
    if (parent != null && file != null) {
        try {
            val canonicalParent = parent.canonicalFile
            var current: File? = file.canonicalFile
            while (current != null) {
                if (canonicalParent == current) return true
                current = current.parentFile
            }
        } catch (exception: IOException) {
            // Paths that cannot be resolved are treated as outside.
        }
    }
    return false
}

/**
 * SHIZUKU worlds are keyed by label and subtitle; others by thumbnail URI, else the summary path's
 * parent, else the name. The "source:location" text is hashed to 64 hex characters, which makes
 * the key fit for use as a file name.
 */
@JvmStatic fun sourceKey(world: WorldEntry): String {
    val source = world.source
    val location = if (source == WorldEntry.Source.SHIZUKU) {
        "${world.label}/${world.subtitle}"
    } else {
        world.thumbnailUri?.toString() ?: world.summary?.let { File(it).parent } ?: world.name
    }
    return "$source:$location".sha256Hex()
}

/**
 * The key is hashed again for the file name; this does not create the directory.
 */
@JvmStatic fun previewFile(context: Context, worldKey: String): File =
    File(context.filesDir, "editor_world_previews/${worldKey.sha256Hex()}.jpg")

/**
 * While the add-on is not ready, a loading toast is shown and onResult is never called; with no
 * editor controller nothing happens and onResult is not called either.
 */
internal fun runCatalogInsert(activity: MainActivity, onResult: (Boolean) -> Unit) {
    if (AddonStatus.of(activity) !is AddonReady) {
        Toast.makeText(activity, R.string.loading, Toast.LENGTH_SHORT).show()
        return
    }
    val session = activity.catalogSession
    if (session != null) {
        session.runTask("catalog_insert") { onResult(session.insertCatalog()) }
    }
}

/** The catalog insert's session is the editor's controller; its task is the controller's operation of that name. */
private val MainActivity.catalogSession: EditorController? get() = editorController

/**
 * Wraps a block that returns nothing as a named runAction of the controller.
 */
private fun EditorController.runTask(name: String, block: suspend () -> Unit) {
    runAction(name) { block() }
}

/** Opens the editor's building catalog, where a building is picked to insert (as the catalog button does); false when it can't show now. */
private fun EditorController.insertCatalog(): Boolean {
    val manager = activity.supportFragmentManager
    // Showing a dialog after the state is saved would throw, and an open catalog is not shown
    // twice; either case returns false.
    if (manager.isStateSaved || AppTelemetry.findCatalogFragment(activity) != null) return false
    BuildingCatalogFragment().show(manager, "editor_buildings_catalog")
    return true
}

/**
 * The editor catalog's insert (BuildingCatalogFragment): [source] yields the building as a saved area (a WorldSelection2;
 * null: none, nothing happens), which becomes a volume that the editor opens to place, as a pasted selection: on the
 * block under the middle of the view.
 */
@JvmName("runCatalogInsertFrom")
internal fun runCatalogInsert(activity: MainActivity, source: suspend () -> Any?) {
    if (AddonStatus.of(activity) !is AddonReady) {
        Toast.makeText(activity, R.string.loading, Toast.LENGTH_SHORT).show()
        return
    }
    // Without an editor controller the insert is dropped silently.
    val controller = activity.editorController ?: return
    controller.runAction("catalog_insert") {
        // Null ends the action with no result; a non-null value that is not a WorldSelection2
        // throws ClassCastException.
        val selection = source() as WorldSelection2? ?: return@runAction null
        // Each insert builds its volume in a new directory of the session, then opens it once the
        // preview is ready.
        val volume = VolumeStore.buildVolume(controller.session.newVolumeDir(), selection, controller.world)
        controller.openVolume(volume, false, controller.awaitPreview())
    }
}

/**
 * Null when no state was ever saved for this world key; a read or parse failure propagates.
 */
internal fun loadEditorState(context: Context, worldKey: String): Bundle? {
    val file = File(context.noBackupFilesDir, "world_editor/$worldKey/state.bin")
    if (!file.exists()) return null
    val parcel = Parcel.obtain()
    try {
        val bytes = AtomicFile(file).readFully()
        parcel.unmarshall(bytes, 0, bytes.size)
        // unmarshall leaves the read position at the end of the data, so it is rewound before the
        // bundle is read.
        parcel.setDataPosition(0)
        // The class loader lets the bundle rebuild the selection's own classes.
        return parcel.readBundle(SelectionState::class.java.classLoader)
    } finally {
        // Frees the parcel whether or not the read succeeds.
        parcel.recycle()
    }
}

/**
 * Persists only the editor's bundle, the selection points, two flags and the history node, so
 * other entries of outState are not written to the file.
 */
internal fun saveEditorState(activity: MainActivity, worldKey: String, outState: Bundle, historyNode: String?) {
    val state = Bundle()
    state.putBundle("world_editor_state", outState.getBundle("world_editor_state"))
    state.putFloatArray("sa_points", outState.getFloatArray("sa_points"))
    state.putBoolean("sa_ear_clipped", outState.getBoolean("sa_ear_clipped"))
    state.putBoolean("sa_perimeter_only", outState.getBoolean("sa_perimeter_only"))
    state.putString("editor_history_node", historyNode)
    val parcel = Parcel.obtain()
    try {
        parcel.writeBundle(state)
        val directory = File(activity.noBackupFilesDir, "world_editor/$worldKey")
        val atomicFile = AtomicFile(File(directory, "state.bin"))
        // startWrite writes to a side file; finishWrite puts it in place of state.bin and
        // failWrite drops it, leaving the earlier state file whole, before the error is rethrown.
        val stream = atomicFile.startWrite()
        try {
            stream.write(parcel.marshall())
            atomicFile.finishWrite(stream)
        } catch (exception: Exception) {
            atomicFile.failWrite(stream)
            throw exception
        }
        // check throws IllegalStateException when the directory is absent after the write.
        check(directory.isDirectory)
        // Sync the directory so the renamed state file is durable.
        val descriptor = Os.open(directory.path, OsConstants.O_RDONLY, 0)
        try {
            Os.fsync(descriptor)
        } finally {
            Os.close(descriptor)
        }
        // The large entries leave outState only after the file and its directory are on disk, so a
        // failed write leaves them in outState.
        outState.remove("world_editor_state")
        outState.remove("sa_points")
    } finally {
        parcel.recycle()
    }
}

/**
 * Returns a default SelectionState when nothing was saved. Draft fields fall back to their
 * committed values, and a missing selection mode is derived: professional gives polygon, saved
 * points give convex, and otherwise two_corners.
 */
internal fun restoreEditorState(savedState: Bundle?): SelectionState {
    val state = SelectionState()
    val saved = savedState?.getBundle("world_editor_state") ?: return state
    state.points = saved.getFloatArray("points")?.toList() ?: emptyList<Float>()
    state.draft = saved.getFloatArray("draft")?.toList() ?: emptyList<Float>()
    state.selecting = saved.getBoolean("selecting")
    state.professional = saved.getBoolean("professional")
    state.draftProfessional = saved.getBoolean("draftProfessional", state.professional)
    state.perimeterOnly = saved.getBoolean("perimeterOnly", false)
    state.draftPerimeterOnly = saved.getBoolean("draftPerimeterOnly", state.perimeterOnly)
    state.selectionMode = SelectionMode.fromId(
        saved.getString("selectionMode") ?: when {
            state.professional -> "polygon"
            state.points.isNotEmpty() -> "convex"
            else -> "two_corners"
        }
    )
    state.draftSelectionMode = SelectionMode.fromId(saved.getString("draftSelectionMode") ?: state.selectionMode.id)
    // A corner draft is rebuilt only when its first corner was saved; its end defaults to that
    // first corner.
    val cornerFirst = blockPosOf(saved.getIntArray("cornerFirst"))
    if (cornerFirst != null) {
        state.corner = CornerSelectionDraft(
            cornerFirst,
            blockPosOf(saved.getIntArray("cornerEnd")) ?: cornerFirst,
            saved.getBoolean("cornerFixed"),
            saved.getBoolean("cornerEditing"),
            blockPosOf(saved.getIntArray("cornerWaitingTarget")),
            saved.getBoolean("cornerAwaitingTarget"),
            state.selectionMode == SelectionMode.CHUNKS,
        )
    }
    state.mapCorner = blockPosOf(saved.getIntArray("mapCorner"))
    state.fitHeight = saved.getBoolean("fitHeight")
    state.setRange(saved.getInt("bottom"), saved.getInt("top"))
    state.rangeEnabled = saved.getBoolean("range")
    // An unknown stored name becomes null through runCatching; the fallback is MANUAL when a range
    // is on without fitting, and otherwise AUTO.
    state.heightMode = saved.getString("heightMode")?.let { runCatching { HeightMode.valueOf(it) }.getOrNull() }
        ?: if (state.rangeEnabled && !state.fitHeight) HeightMode.MANUAL else HeightMode.AUTO
    // A manual height mode always turns height fitting off, whatever was stored.
    if (state.heightMode == HeightMode.MANUAL) {
        state.fitHeight = false
    }
    state.camera3d = saved.getFloatArray("camera3d")
    state.camera2d = saved.getFloatArray("camera2d")
    // The hidden selection is restored only when there are no active points and it has points of
    // its own; its height mode defaults to MANUAL, and its fitHeight is kept only in AUTO mode.
    if (state.points.isEmpty()) {
        val hidden = saved.getBundle("hiddenSelection")
        if (hidden != null) {
            val points = hidden.getFloatArray("points")?.toList() ?: emptyList()
            if (points.isNotEmpty()) {
                val heightMode = runCatching { HeightMode.valueOf(hidden.getString("heightMode") ?: "MANUAL") }
                    .getOrDefault(HeightMode.MANUAL)
                state.hiddenSelection = HiddenSelection(
                    points,
                    hidden.getInt("bottom")..hidden.getInt("top"),
                    hidden.getBoolean("professional"),
                    hidden.getBoolean("perimeterOnly"),
                    heightMode,
                    heightMode == HeightMode.AUTO && hidden.getBoolean("fitHeight"),
                    hidden.getBoolean("range"),
                    SelectionMode.fromId(hidden.getString("selectionMode") ?: state.selectionMode.id),
                )
            }
        }
    }
    return state
}

/** A corner saved as its x, y and z; null when none was saved. */
private fun blockPosOf(xyz: IntArray?): SelectionCorner? = xyz?.let { SelectionCorner(it[0], it[1], it[2]) }

/**
 * The ViewModel outlives activity recreation, so it holds the preparation and is pointed at the
 * current activity each time.
 */
internal fun prepareEditor(
    activity: ComponentActivity,
    worldKey: String,
    source: String,
    arguments: Bundle,
    onReady: Runnable,
) {
    val viewModel = ViewModelProvider.create(
        activity.viewModelStore,
        activity.defaultViewModelProviderFactory,
        activity.defaultViewModelCreationExtras,
    )[EditorPreparationViewModel::class]
    val observer = viewModel.lifecycleObserver
    // Detaches the observer from any earlier activity before it is added to this one, so that one
    // lifecycle drives it.
    viewModel.activity?.lifecycle?.removeObserver(observer)
    viewModel.activity = activity
    viewModel.worldKey = worldKey
    viewModel.onReady = onReady
    activity.lifecycle.addObserver(observer)
    // A world that is already prepared is delivered at once, without a new task.
    if (worldKey in viewModel.preparedKeys) {
        viewModel.deliver()
        return
    }
    val pending = viewModel.pendingKey
    // Another world is already being prepared, or this one already failed.
    if (pending != null && (pending != worldKey || viewModel.failed)) return
    viewModel.pendingKey = worldKey
    viewModel.task = PreparationTask(viewModel, worldKey, activity, source, arguments)
    viewModel.deliver()
}

/**
 * Builds the hint steps for the current selection mode and appends an operations step for every
 * mode. Each step's condition closes over the live state and is checked when the onboarding
 * evaluates it, not when the list is built.
 */
@JvmStatic fun showSelectionHints(
    activity: MainActivity,
    state: SelectionState,
    force: Boolean,
    operationsVisible: () -> Boolean,
) {
    val mode = state.selectionMode
    val keys = EditorHintKeys(mode)
    val steps = if (mode == SelectionMode.CHUNKS) {
        listOf(
            selectionHintStep(keys, activity, "first_corner", R.string.editor_chunks, R.string.editor_chunks_hint) {
                state.corner == null
            },
            selectionHintStep(keys, activity, "second_corner", R.string.editor_chunks, R.string.editor_chunks_hint) {
                state.corner?.fixed == false
            },
        )
    } else if (mode == SelectionMode.TWO_CORNERS) {
        listOf(
            selectionHintStep(
                keys, activity, "first_corner", R.string.editor_hint_select_title, R.string.editor_hint_first_corner
            ) { state.corner == null },
            selectionHintStep(
                keys, activity, "second_corner", R.string.editor_hint_select_title, R.string.editor_hint_second_corner
            ) { state.corner?.fixed == false },
            selectionHintStep(
                keys, activity, "pick_corner", R.string.editor_hint_select_title, R.string.selection_corner_resize_hint
            ) { state.corner?.fixed == true && !operationsVisible() },
            selectionHintStep(
                keys, activity, "resize_done", R.string.editor_hint_select_title, R.string.editor_hint_finish_resize
            ) { state.corner?.editing == true },
        )
    } else {
        listOf(
            selectionHintStep(
                keys, activity, "select", R.string.editor_hint_select_title,
                if (mode == SelectionMode.POLYGON) R.string.editor_hint_polygon else R.string.editor_hint_convex
            ) { true },
            selectionHintStep(
                keys, activity, "remove", R.string.editor_hint_remove_title, R.string.editor_hint_remove
            ) { state.points.isNotEmpty() },
        )
    }
    ContextualOnboarding.show(
        activity,
        "editor_selection_${mode.id}_v2",
        steps + selectionHintStep(
            keys, activity, "operations", R.string.editor_operations, R.string.editor_hint_operations
        ) { operationsVisible() && !state.selecting },
        800L,
        true,
        force,
    ) { activity.onSelectionHintsFinished(state, keys) }
}

/**
 * Title and text are resolved now, but the anchor view is looked up only when the tooltip is
 * placed.
 */
internal fun selectionHintStep(
    keys: EditorHintKeys,
    activity: MainActivity,
    stepId: String,
    titleRes: Int,
    textRes: Int,
    isReady: () -> Boolean,
): OnboardingStep = OnboardingStep(
    keys.key(stepId),
    activity.getString(titleRes),
    activity.getString(textRes),
    { activity.editorHintAnchor(stepId) },
    TooltipPlacement.TOP,
    eligible = isReady,
)

/**
 * An existing snapshot is returned as it is; otherwise the placement's fields are copied in the
 * same order as in restorePlacementVisualState.
 */
internal fun snapshotOf(current: PlacingTransformState?, placement: SceneCamera): PlacingTransformState =
    current ?: PlacingTransformState(
        placement.positionX,
        placement.positionY,
        placement.positionZ,
        placement.offsetX,
        placement.offsetY,
        placement.offsetZ,
        placement.rotation,
        placement.cameraX,
        placement.cameraY,
        placement.cameraZ,
        placement.cameraYaw,
        placement.cameraPitch,
        placement.cameraFar,
        placement.openingRadius,
        placement.cropBottom,
        placement.cropTop,
        placement.mirror,
    )

/**
 * Null unless both the visual-state flag and the placement's ps_exists flag were saved; camera
 * keys that are absent take the listed defaults.
 */
internal fun restorePlacementVisualState(bundle: Bundle?): PlacementRollbackVisualState? {
    if (bundle == null || !bundle.getBoolean("placement_visual_state_exists_v1")) return null
    val placement = restorePlacementState(bundle) ?: return null
    val hasOrthoOverride = bundle.getBoolean("placement_visual_camera_ortho_override_exists")
    val camera = PlacementCameraVisualState(
        bundle.getFloat("placement_visual_camera_x"),
        bundle.getFloat("placement_visual_camera_y"),
        bundle.getFloat("placement_visual_camera_z"),
        bundle.getFloat("placement_visual_camera_yaw", 180f),
        bundle.getFloat("placement_visual_camera_pitch", -20f),
        bundle.getFloat("placement_visual_camera_near", 10f),
        bundle.getFloat("placement_visual_camera_far", 50000f),
        bundle.getFloat("placement_visual_camera_fov", 67f),
        bundle.getBoolean("placement_visual_camera_boosted"),
        bundle.getBoolean("placement_visual_camera_ortho"),
        if (hasOrthoOverride) bundle.getFloat("placement_visual_camera_ortho_override") else null,
    )
    val finalReview = if (bundle.getBoolean("placement_visual_final_review_exists")) {
        ViewSnapshot(
            bundle.getFloat("placement_visual_final_target_x"),
            bundle.getFloat("placement_visual_final_target_y"),
            bundle.getFloat("placement_visual_final_target_z"),
            bundle.getFloat("placement_visual_final_orbit_radius"),
            bundle.getFloat("placement_visual_final_ideal_orbit_radius"),
            bundle.getFloat("placement_visual_final_orbit_yaw", 180f),
            bundle.getFloat("placement_visual_final_orbit_pitch", -30f),
            bundle.getBoolean("placement_visual_final_auto_framing"),
            bundle.getBoolean("placement_visual_final_initial_zoom_done"),
        )
    } else null
    // Older saves stored screen class names instead of ids.
    val screen = when (val type = bundle.getString("screen_type")) {
        "FinalReview3DScreen", "final_review_3d" -> "final_review_3d"
        "PlacingBuilding2DScreen", "placing_2d" -> "placing_2d"
        "PlacingBuilding3DScreen", "placing_3d" -> "placing_3d"
        else -> type
    } ?: ""
    val is2d = bundle.getBoolean("is_2d_screen")
    val snapshot = PlacingTransformState(
        placement.positionX,
        placement.positionY,
        placement.positionZ,
        placement.offsetX,
        placement.offsetY,
        placement.offsetZ,
        placement.rotation,
        placement.cameraX,
        placement.cameraY,
        placement.cameraZ,
        placement.cameraYaw,
        placement.cameraPitch,
        placement.cameraFar,
        placement.openingRadius,
        placement.cropBottom,
        placement.cropTop,
        placement.mirror,
    )
    return PlacementRollbackVisualState(screen, is2d, camera, snapshot, finalReview)
}

/**
 * Crop keys that are absent become Int.MIN_VALUE, whereas buildPlacementState sets the building's
 * minY and maxY.
 */
internal fun restorePlacementState(bundle: Bundle?): SceneCamera? {
    if (bundle == null || !bundle.getBoolean("ps_exists")) return null
    return SceneCamera().apply {
        positionX = bundle.getFloat("ps_px")
        positionY = bundle.getFloat("ps_py")
        positionZ = bundle.getFloat("ps_pz")
        offsetX = bundle.getFloat("ps_ox")
        offsetY = bundle.getFloat("ps_oy")
        offsetZ = bundle.getFloat("ps_oz")
        rotation = bundle.getFloat("ps_rot")
        mirror = bundle.getBoolean("ps_mirror", false)
        cameraX = bundle.getFloat("ps_cx")
        cameraY = bundle.getFloat("ps_cy")
        cameraZ = bundle.getFloat("ps_cz")
        cameraYaw = bundle.getFloat("ps_cyaw", 180f)
        cameraPitch = bundle.getFloat("ps_cpitch", -20f)
        cameraFar = bundle.getFloat("ps_cfar", 50000f)
        openingRadius = bundle.getFloat("ps_opening_radius", 0f)
        cropBottom = bundle.getInt("ps_crop_bottom", Int.MIN_VALUE)
        cropTop = bundle.getInt("ps_crop_top", Int.MIN_VALUE)
    }
}

/**
 * Points are a flat x, z list in units, converted to blocks with round, which rounds halves to
 * even. For [64, 96, 160, 32], xs are [2, 5] and zs [3, 1], giving x 2..5 and z 1..3. Two or more
 * entries guarantee at least one x and one z, so the !! cannot fail.
 */
internal fun selectionBoundsFromJson(json: JSONObject): BuildingBounds {
    val points = json.getJSONArray("points")
    require(points.length() >= 2)
    val xs = (0 until points.length() step 2).map { round(points.getDouble(it) / 32f).toInt() }
    val zs = (1 until points.length() step 2).map { round(points.getDouble(it) / 32f).toInt() }
    val minX = xs.minOrNull()!!
    val maxX = xs.maxOrNull()!!
    val minZ = zs.minOrNull()!!
    val maxZ = zs.maxOrNull()!!
    val bottom = json.getInt("bottom")
    val top = json.getInt("top")
    return BuildingBounds(minX, maxX, minZ, maxZ, bottom, top, bottom, top)
}

/**
 * Creates the parent and the per-world directory if they are missing.
 */
internal fun savedVersionDir(context: Context, rootKey: String, folderName: String): File {
    val versions = File(context.filesDir, VERSION_DIR).apply(File::mkdirs)
    return File(versions, savedVersionKey(rootKey, folderName)).apply(File::mkdirs)
}

/**
 * Trailing slashes are stripped from the root, so "root/" and "root" share one directory; the
 * newline keeps the root and the folder apart before hashing.
 */
internal fun savedVersionKey(rootKey: String, folderName: String) =
    digestHex("${rootKey.trimEnd('/')}\n$folderName".toByteArray())

/**
 * Unlike savedVersionDir this creates nothing; it is true only when current.json exists as a file.
 */
@JvmStatic fun hasSavedVersion(
    context: Context,
    rootKey: String?,
    folderName: String?,
) = rootKey != null && folderName != null && File(
    context.filesDir,
    "$VERSION_DIR/${savedVersionKey(rootKey, folderName)}/current.json",
).isFile

/**
 * Returns a Bundle with the game world's baseline digest and whether the app's copy replaced it.
 * With no saved version the game world is left as it is. The saved archive must match its recorded
 * hash, or IllegalStateException is thrown before anything is touched.
 */
@Synchronized
@JvmStatic fun prepareSavedVersion(
    context: Context,
    rootKey: String,
    folderName: String,
    worldDir: File,
    lastChoice: String?,
    confirmedDigest: String?,
): Bundle {
    val versionDir = savedVersionDir(context, rootKey, folderName)
    importLatestExport(context, rootKey, versionDir, folderName)
    val baseline = digestDirectoryEntries(worldDir)
    val bundle = Bundle()
    bundle.putString(EXTRA_BASE_HASH, baseline)
    bundle.putBoolean(EXTRA_APP_UPDATED, false)
    val current = readCurrentJson(versionDir) ?: return bundle
    val archive = resolveArchiveFile(versionDir, current)
    check(bufferedFileSha256(archive) == current.getString("archiveHash")) {
        "Saved world checksum failed; original was not opened"
    }
    // The digest covers both the game world and the snapshot's name, so a change to either turns a
    // confirmed choice back into ASK.
    val digest = digestHex("$baseline\n${archive.name}".toByteArray())
    val entryPoint = when {
        confirmedDigest != digest -> EntryPoint.ASK
        lastChoice == "game" -> EntryPoint.GAME
        lastChoice == "app" -> EntryPoint.APP
        else -> EntryPoint.ASK
    }
    if (entryPoint == EntryPoint.ASK) {
        // ASK is signalled by throwing, so the caller must catch SavedVersionChoiceException and keep its
        // digest to confirm the choice later.
        throw SavedVersionChoiceException(digest, current.getLong("savedAt"))
    }
    if (entryPoint == EntryPoint.APP) {
        // The archive is extracted into a sibling folder with a random name and flushed before it
        // replaces the world; the folder is deleted in every case.
        val restored = File(worldDir.parentFile, worldDir.name + ".saved-" + UUID.randomUUID())
        try {
            ZipUtils.extractWithBackup(archive.path, restored.path, null)
            fsyncTree(restored)
            FileOps.replaceStagedWorld(restored, worldDir)
            bundle.putBoolean(EXTRA_APP_UPDATED, true)
        } finally {
            restored.deleteRecursively()
        }
    }
    return bundle
}

/**
 * Records a new snapshot of the staged world as current.json, keeping the baseline from
 * EXTRA_BASE_HASH and the app world's digest. The extras for the root and the folder are required;
 * without them checkNotNull throws IllegalStateException.
 */
@Synchronized
internal fun saveShizukuWorld(
    context: Context,
    request: Intent,
    sourceWorld: File,
    stagedWorld: File,
    signingHistory: Boolean,
) {
    val rootKey = checkNotNull(request.getStringExtra("shizukuWorldsRoot"))
    val folderName = checkNotNull(request.getStringExtra("shizukuWorldFolderName"))
    val versionDir = savedVersionDir(context, rootKey, folderName)
    val snapshot = File(versionDir, "${UUID.randomUUID()}.mcworld")
    // A new random name and overwrite = false mean an existing snapshot is never replaced; the
    // sync puts its bytes on disk before current.json names it.
    stagedWorld.copyTo(snapshot, overwrite = false)
    RandomAccessFile(snapshot, "rw").use { it.fd.sync() }
    val base = request.getStringExtra(EXTRA_BASE_HASH)
    val app = digestDirectoryEntries(sourceWorld)
    // With no baseline, the world counts as changed.
    val appChanged = base == null || app != base
    val current = JSONObject()
        .put("archive", snapshot.name)
        .put("archiveHash", bufferedFileSha256(snapshot))
        .put("base", base)
        .put("app", app)
        .put("edited", signingHistory || request.getBooleanExtra(EXTRA_APP_UPDATED, false) || appChanged)
        .put("savedAt", System.currentTimeMillis())
    File(versionDir, "current.json").writeJson(current)
    // The replaced snapshot survives this cleanup only while a handoff keeps it.
    cleanupSnapshots(versionDir)
}

/** Flushes every file and directory under root to disk, the deepest first. */
private fun fsyncTree(root: File) = root.walkBottomUp().forEach(FileOps::syncFile)

/**
 * Files are fed in sorted order of their separator-independent relative paths, each path followed
 * by its raw bytes, so the digest does not depend on listing order.
 */
internal fun digestDirectoryContents(root: File): String {
    val digest = MessageDigest.getInstance("SHA-256")
    root.walkTopDown().filter(File::isFile).sortedBy { it.relativeTo(root).invariantSeparatorsPath }.forEach { file ->
        digest.update(file.relativeTo(root).path.toByteArray())
        file.inputStream().use { input ->
            val buffer = ByteArray(64 * 1024)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
    }
    return digest.digest().joinToString("") { "%02x".format(it) }
}

/**
 * toByteArray encodes as UTF-8; the result is 64 lowercase hex characters.
 */
internal fun String.sha256Hex(): String =
    MessageDigest.getInstance("SHA-256")
        .digest(toByteArray())
        .joinToString("") { "%02x".format(it.toInt() and 255) }

internal fun digestHex(bytes: ByteArray): String =
    MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it.toInt() and 255) }

internal fun fileSha256(file: File): String {
    val digest = MessageDigest.getInstance("SHA-256")
    file.inputStream().use { input ->
        val buffer = ByteArray(64 * 1024)
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            digest.update(buffer, 0, read)
        }
    }
    return digest.digest().joinToString("") { "%02x".format(it) }
}

// Hashes each file's relative path together with the hash of its contents.
internal fun digestDirectoryEntries(root: File): String {
    val digest = MessageDigest.getInstance("SHA-256")
    // onFail rethrows, so an unreadable directory aborts the digest instead of being skipped; LOCK
    // files are left out.
    root.walkTopDown()
        .onFail { _, exception -> throw exception }
        .filter { it.isFile }
        .filter { it.name != "LOCK" }
        .sortedBy { it.relativeTo(root).invariantSeparatorsPath }
        .forEach { file ->
            digest.update(file.relativeTo(root).path.toByteArray())
            // A zero byte ends each path before its content hash.
            digest.update(0.toByte())
            digest.update(bufferedFileSha256(file).toByteArray())
        }
    return digest.digest().joinToString("") { "%02x".format(it.toInt() and 255) }
}

/**
 * Maps the archive's name to an expiry time; a second handoff of the same archive pushes its
 * expiry out.
 */
internal fun recordHandoff(versionDir: File, archive: File) {
    val handoffs = readHandoffs(versionDir)
    handoffs.put(archive.name, System.currentTimeMillis() + HANDOFF_TTL)
    File(versionDir, "handoffs.json").writeJson(handoffs)
}

/**
 * Returns the current snapshot once its checksum and archive both check out; the handoff keeps
 * cleanup from deleting it for HANDOFF_TTL. Missing current.json throws IllegalStateException.
 */
@Synchronized
@JvmStatic fun restoreSavedVersion(context: Context, rootKey: String, folderName: String): File {
    val versionDir = savedVersionDir(context, rootKey, folderName)
    importLatestExport(context, rootKey, versionDir, folderName)
    val current = readCurrentJson(versionDir) ?: error("No saved app version")
    val archive = resolveArchiveFile(versionDir, current)
    check(bufferedFileSha256(archive) == current.getString("archiveHash")) { "Saved world checksum failed" }
    WorldsListActivity.validateWorldArchive(archive)
    recordHandoff(versionDir, archive)
    return archive
}

@Synchronized
internal fun adoptWorldFile(
    context: Context,
    rootKey: String,
    file: File,
    folderName: String,
): Boolean {
    val versionDir = savedVersionDir(context, rootKey, folderName)
    // Only a file directly inside this world's version directory is adopted; anything else returns
    // false and changes nothing.
    if (file.canonicalFile.parentFile != versionDir.canonicalFile || !file.isFile) return false
    recordHandoff(versionDir, file)
    // The marker written here is what makes cleanupSnapshots act for this directory.
    File(versionDir, "cleanup-enabled").writeJson(JSONObject().put("enabled", true))
    cleanupSnapshots(versionDir)
    // True only when the adopted file is the current archive.
    return readCurrentJson(versionDir)?.optString("archive") == file.name
}

/**
 * Keeps the current archive and every snapshot whose handoff has not expired; expired handoff
 * entries are dropped from handoffs.json. Only files with random-UUID .mcworld names are deleted,
 * and a failed delete throws IllegalStateException.
 */
internal fun cleanupSnapshots(versionDir: File) {
    if (!File(versionDir, "cleanup-enabled").isFile) return
    val keep = mutableSetOf<String>()
    readCurrentJson(versionDir)?.optString("archive")?.let(keep::add)
    val handoffs = readHandoffs(versionDir)
    val now = System.currentTimeMillis()
    // The keys are copied to a list first, so entries can be removed during the loop.
    handoffs.keys().asSequence().toList().forEach { archive ->
        if (handoffs.optLong(archive) > now) keep += archive else handoffs.remove(archive)
    }
    File(versionDir, "handoffs.json").writeJson(handoffs)
    versionDir.listFiles().orEmpty()
        .filter { it.isMcworldSnapshot() && it.name !in keep }
        .forEach { check(it.delete()) { "Cannot remove obsolete world snapshot" } }
}

private fun File.isMcworldSnapshot(): Boolean =
    extension == "mcworld" && runCatching { UUID.fromString(nameWithoutExtension) }.isSuccess

@Synchronized
@JvmStatic fun cleanupAllSavedVersions(context: Context) {
    // Runs over every per-world directory; each one is still gated by its own cleanup marker.
    File(context.filesDir, VERSION_DIR).also(File::mkdirs)
        .listFiles()
        .orEmpty()
        .filter { it.isDirectory }
        .forEach(::cleanupSnapshots)
}

/**
 * Gathers at most 20 throwables of the cause chain, so a looping chain still ends. A code is
 * returned only when some message carries world_cache_prepare_failed; the whole chain is then
 * checked in the order shown, so a SecurityException anywhere outranks the message checks.
 * Otherwise the result is null.
 */
internal fun storageError(throwable: Throwable): String? {
    val failures = generateSequence(throwable) { it.cause }.take(20).toList()
    for (current in failures) {
        if (current.message.orEmpty().contains("world_cache_prepare_failed")) {
            return when {
                failures.any { it is SecurityException } -> "saf_access_denied"
                failures.any { it.message.orEmpty().contains("saf_read_timeout") } -> "saf_read_timeout"
                failures.any { it.message.orEmpty().contains("saf_preparation_busy") } -> "saf_preparation_busy"
                failures.any { it.message.orEmpty().let {
                    message -> message.contains("Incomplete or changing SAF source") ||
                        message.contains("saf_source_changed")
                } } -> "saf_source_changed"
                else -> "saf_read_failed"
            }
        }
    }
    return null
}

internal fun importLatestExport(context: Context, rootKey: String, versionDir: File, folderName: String) {
    // An existing current.json is never replaced by a pending export.
    if (File(versionDir, "current.json").exists()) return
    val pendingDir = File(context.noBackupFilesDir, "editor_export_requests").apply(File::mkdirs)
    pendingDir.listFiles().orEmpty()
        .filter { it.extension == "json" }
        .mapNotNull { pending ->
            val json = JSONObject(pending.readText())
            // Pending requests keep their source as an Intent URI; only those for the same root
            // and folder are considered, and malformed JSON or URIs throw.
            val intent = Intent.parseUri(json.getString("source"), 0)
            if (
                intent.getStringExtra("shizukuWorldsRoot") == rootKey &&
                intent.getStringExtra("shizukuWorldFolderName") == folderName
            ) {
                // An empty archive path or a file that no longer exists skips that request.
                json.optString("archive").takeIf(String::isNotEmpty)?.let(::File)?.takeIf(File::isFile)
            } else null
        }
        .maxByOrNull(File::lastModified)
        ?.let { latest ->
            WorldsListActivity.validateWorldArchive(latest)
            // The newest matching archive is copied as a new snapshot and flushed, and then
            // current.json names it with its own modification time as savedAt.
            val name = "${UUID.randomUUID()}.mcworld"
            val snapshot = File(versionDir, name)
            latest.copyTo(snapshot, overwrite = false)
            RandomAccessFile(snapshot, "rw").use { it.fd.sync() }
            val current = JSONObject()
                .put("archive", snapshot.name)
                .put("archiveHash", bufferedFileSha256(snapshot))
                .put("savedAt", latest.lastModified())
                .put("edited", true)
            File(versionDir, "current.json").writeJson(current)
        }
}

/**
 * Empty when no handoffs have been recorded.
 */
internal fun readHandoffs(versionDir: File): JSONObject =
    File(versionDir, "handoffs.json").takeIf(File::isFile)?.readText()?.let(::JSONObject) ?: JSONObject()

internal fun resolveArchiveFile(versionDir: File, current: JSONObject): File {
    val name = current.getString("archive")
    // The name must be a bare file name ending in .mcworld, so a name with directory parts is
    // rejected with IllegalArgumentException.
    require(File(name).name == name && name.endsWith(".mcworld"))
    return File(versionDir, name).also {
        if (!it.isFile) error("Saved world file is missing; original was not opened")
    }
}

/**
 * Null when no version was saved; malformed JSON throws JSONException.
 */
internal fun readCurrentJson(versionDir: File): JSONObject? =
    File(versionDir, "current.json").takeIf(File::exists)?.readText()?.let(::JSONObject)

/**
 * Reads in 64 KiB chunks and returns the digest as 64 lowercase hex characters.
 */
internal fun bufferedFileSha256(file: File): String {
    val digest = MessageDigest.getInstance("SHA-256")
    file.inputStream().buffered().use { input ->
        val buffer = ByteArray(64 * 1024)
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            digest.update(buffer, 0, read)
        }
    }
    return digest.digest().joinToString("") { "%02x".format(it) }
}

/**
 * Key carrying the baseline digest from prepareSavedVersion's Bundle to saveShizukuWorld's
 * request.
 */
internal const val EXTRA_BASE_HASH = "editor_game_baseline"
/**
 * Key set true in that Bundle once the app's copy has replaced the world; saveShizukuWorld then
 * marks the save as edited.
 */
internal const val EXTRA_APP_UPDATED = "editor_saved_app_copy"
private const val VERSION_DIR = "saved_world_versions"

// Handed-off snapshots are kept for one day.
private const val HANDOFF_TTL = 24 * 60 * 60 * 1000L
}
