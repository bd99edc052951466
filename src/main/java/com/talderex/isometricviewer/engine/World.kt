package com.talderex.isometricviewer.engine

import br.com.gamemods.nbtmanipulator.NbtCompound
import br.com.gamemods.nbtmanipulator.NbtFile
import br.com.gamemods.nbtmanipulator.NbtIO
import br.com.gamemods.nbtmanipulator.NbtList
import app.worlds.LittleEndianDataOutput
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.math.floor

/**
 * A game world opened in the engine: the chunks of one dimension of the world's db/ (LevelDB), meshed by the native
 * builder in 3D, or in 2D for the top-down map. Edits take the write lock; reads and builds the read lock.
 */
class World(
    minY: Int,
    maxY: Int,
    handle: Long,
    is2D: Boolean,
    @JvmField val folder: File,
    @JvmField val dimension: Dimension,
) : ChunkedObject(minY, maxY, handle, is2D) {
    /** The lock its chunk builds hold (getLock), so that an edit or a save waits for the builds in progress. */
    @JvmField val lock = getLock()
    /** Only the editing modes make a world writable. */
    @JvmField var readOnly = true
    /** The chunks whose meshes are built (app/task2's loadVolumeTask hands them on). */
    val chunks: Set<ChunkKey> get() = builtVersions.keys

    /** An exclusive task (launchTask) whose end [onDone] is posted to the main thread as an event: it changes screens. */
    fun postEvent(keepMeshes: Boolean, onResult: ((Boolean) -> Unit)?, onDone: () -> Any?): Boolean =
        launchTask(keepMeshes, onResult) { android.os.Handler(android.os.Looper.getMainLooper()).post { onDone() } }

    /** The model transform the editor and the map selection draw the world through. */
    @JvmField val transform = matrix.Transform()
    /** The world was made flat (the intent's isWorldFlat); the map selection reads it. */
    @JvmField var flatMode = false
    /** A map screen takes touches on the world (set when one attaches). */
    @JvmField var inputActive = false
    /** Drawn as an overlay of another scene (the map selection draws it as the scene itself). */
    @JvmField var overlayMode = false

    fun setOverlayMode(overlay: Boolean) {
        overlayMode = overlay
    }

    /** The world editor draws it (set each frame the editor has a session). */
    @JvmField var editorActive = false
    /** Whether sky light shades the world (the editor turns it off). */
    @JvmField var hasSkylight = true
    /** How opaque the world's blocks are drawn (the lit program's u_opacity), 1 opaque. */
    @JvmField var opacity = 1f

    fun setEditorActive(active: Boolean) {
        editorActive = active
    }

    /** The block set the world's game version has (level.dat's StorageVersion): a block is available when it exceeds its minimumPalette. */
    val palette: Int get() = storageVersion

    /** The name a structure saved from this world gets at first: the world's name (levelname.txt), else its folder's. */
    val defaultStructureName: String
        get() = File(folder, "levelname.txt").takeIf { it.isFile }?.readText()?.trim()?.takeIf { it.isNotEmpty() }
            ?: folder.name

    /** The native builder of the world's chunks; 0 once disposed. */
    val handle: Long get() = nativeHandle

    /** The terrain height at block (x, z): one above its highest block; the world's bottom where it has none. */
    fun heightAt(x: Float, z: Float): Float {
        val top = lock.read { nativeHeightAt(nativeHandle, floor(x).toInt(), floor(z).toInt()) }
        return if (top == Int.MIN_VALUE) minY.toFloat() else top.toFloat()
    }

    private external fun nativeHeightAt(builder: Long, x: Int, z: Int): Int

    // worlds: save members (the coordinate save of the editor, CoordinateSaveTask)
    /** No edit waits to reach the world's db/. */
    @JvmField @Volatile var saved = true
    /** A close was asked for while a save held the world. */
    @JvmField @Volatile var closeRequested = false
    /** The world's folder and its metadata file (level.dat), as WorldAccessor hands them out. */
    @JvmField val root: File = folder
    @JvmField val metadata = File(folder, "level.dat")

    /** The StorageVersion of the world's level.dat (0 when it has none or cannot be read): what the world's game can
     * store, which imports into it are held to. */
    val storageVersion: Int by lazy {
        runCatching { NbtIO.readNbtFile(File(folder, "level.dat"), false, true, true).compound.getNullableInt("StorageVersion") }
            .getOrNull() ?: 0
    }

    /** Hands the pending edits to the db: the native builder writes each edit at once, so an open world is saved. */
    fun flush() {
        lock.write { if (!closed && nativeHandle != 0L) saved = true }
    }

    fun restoreSaved(value: Boolean) {
        saved = value
    }

    /** Moves the local player's record (`~local_player` in the db) to (x, y, z). */
    fun movePlayer(x: Float, y: Float, z: Float): PlayerMoveOutcome = lock.write {
        val handle = nativeHandle
        if (closed || handle == 0L) return@write PlayerMoveOutcome.WORLD_UNAVAILABLE
        val record = nativeGetValue(handle, LOCAL_PLAYER) ?: return@write PlayerMoveOutcome.MISSING_PLAYER_RECORD
        val player = try {
            NbtIO.readNbtFile(ByteArrayInputStream(record), true, false)
        } catch (e: IOException) {
            return@write PlayerMoveOutcome.INVALID_PLAYER_RECORD
        }
        player.compound.put("Pos", NbtList.create(floatArrayOf(x, y, z)))
        if (writePlayer(handle, player)) PlayerMoveOutcome.MOVED else PlayerMoveOutcome.WORLD_UNAVAILABLE
    }

    /** Saves (x, y, z) as the local player's position in a new record; false once the world is closed. */
    fun savePlayerPosition(x: Float, y: Float, z: Float): Boolean = lock.write {
        val handle = nativeHandle
        if (closed || handle == 0L) return@write false
        val player = NbtCompound()
        player.put("Pos", NbtList.create(floatArrayOf(x, y, z)))
        writePlayer(handle, NbtFile("", player, null))
    }

    /** The seed the world was loaded under (MainActivity.worldSettingsKey) and its add-on block setting; a change reloads it. */
    @JvmField var settingsKey = 0L
    @JvmField var preserveAddonBlocks = false

    // engine-editor: where a placement carried over from another dimension goes (StartupFlow)
    /** The world has a local player record. */
    fun hasLayers(): Boolean = lock.read { !closed && nativeHandle != 0L && nativeGetValue(nativeHandle, LOCAL_PLAYER) != null }

    /** The local player's position (x, y, z in blocks), or null when the record has none. */
    fun gridVertices(): FloatArray? = lock.read {
        val handle = nativeHandle
        if (closed || handle == 0L) return@read null
        val record = nativeGetValue(handle, LOCAL_PLAYER) ?: return@read null
        val pos = runCatching { NbtIO.readNbtFile(ByteArrayInputStream(record), true, false).compound.get("Pos") }
            .getOrNull() as? NbtList<*> ?: return@read null
        FloatArray(pos.size()) { ((pos.get(it) as? br.com.gamemods.nbtmanipulator.NbtValue)?.value as? Number)?.toFloat() ?: 0f }
    }

    private fun writePlayer(handle: Long, player: NbtFile): Boolean {
        val out = ByteArrayOutputStream()
        NbtIO.writeNbtFileDirectly(LittleEndianDataOutput(out), player)
        return nativePutValue(handle, LOCAL_PLAYER, out.toByteArray())
    }

    /** The whole world db written to [file] as the building editor's base (BuildingImportJob's cache); false when it fails. */
    fun saveBase(file: File): Boolean =
        lock.read { !closed && nativeHandle != 0L && runCatching { BuildingBaseCacheCallback(file, 0).invoke(nativeHandle) }.isSuccess }

    /** The world db's records replaced by those of a base [file] (saveBase); false when it cannot be read or written. */
    fun loadBase(file: File): Boolean = lock.write { !closed && nativeHandle != 0L && BuildingBaseCacheCallback(file, 1).invoke(nativeHandle) as Boolean }

    private external fun nativeGetValue(builder: Long, key: String): ByteArray?

    private external fun nativePutValue(builder: Long, key: String, value: ByteArray): Boolean

    // engine-screens: the building editor's import (BuildingImportJob): its work runs on the world's own worker thread
    /** The world's worker thread: the import and the base cache's reads and writes run there, one at a time. */
    @JvmField val workerThread: java.util.concurrent.ExecutorService = java.util.concurrent.Executors.newSingleThreadExecutor { task ->
        Thread(task, "world-worker").apply { isDaemon = true }
    }

    fun pauseRendering() = setPaused(true)

    fun resumeRendering() = setPaused(false)

    /**
     * Runs [block] on [thread] between [before] and [after] and waits for it; answers what it returned (its failure is
     * rethrown to the caller).
     */
    fun runSuspendOnThread(thread: java.util.concurrent.ExecutorService, before: () -> Unit, after: () -> Unit,
                           block: (World) -> Any?): Any? {
        val result = thread.submit(java.util.concurrent.Callable {
            before()
            try {
                block(this)
            } finally {
                after()
            }
        })
        try {
            return result.get()
        } catch (failure: java.util.concurrent.ExecutionException) {
            throw failure.cause ?: failure
        }
    }

    // engine2: the final review's focus distance follows the world's size (app/runner TaskRunnable kind 21).
    /** The wider side of the chunks built so far, in chunks; 0 before any is built. */
    val sizeInChunks: Int
        get() {
            val minX = minChunkX.get()
            val maxX = maxChunkX.get()
            val minZ = minChunkZ.get()
            val maxZ = maxChunkZ.get()
            return if (minX > maxX || minZ > maxZ) 0 else maxOf(maxX - minX + 1, maxZ - minZ + 1) / 16
        }

    // engine2: a moved volume (androidx/lifecycle o0_2 kind 7).
    /** The blocks of [volume]'s columns change in this world (a move takes them away): its chunks are built again. */
    fun applyVolume(volume: EditorVolume) {
        val b = volume.bounds
        for (x in Math.floorDiv(b[0], 16)..Math.floorDiv(b[1], 16)) {
            for (z in Math.floorDiv(b[2], 16)..Math.floorDiv(b[3], 16)) requestRebuild(x, z)
        }
    }

    companion object {
        private const val LOCAL_PLAYER = "~local_player"

        /**
         * Opens one dimension of the world in folder (its db/ through LevelDB) for the engine.
         * The height range is the dimension's: -64 to 320 in the overworld, 0 to 128 in the nether, 0 to 256 in the end.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun open(folder: File, dimension: Dimension, is2D: Boolean): World {
            val handle = nativeOpenWorld(File(folder, "db").path, dimension.id)
            if (handle == 0L) throw IOException("world_open_failed: ${folder.path}")
            val (minY, maxY) = when (dimension) {
                Dimension.OVERWORLD -> -64 to 320
                Dimension.NETHER -> 0 to 128
                Dimension.END -> 0 to 256
            }
            return World(minY, maxY, handle, is2D, folder, dimension)
        }

        @JvmStatic private external fun nativeOpenWorld(dbPath: String, dimension: Int): Long
    }
}
