/*
 * Builds, loads and stores volume directories. Each volume has a mask.bin of per-chunk 256-bit
 * column masks plus EditorVolume metadata. createVolume derives the masks from a ready
 * TileMeshLayer, while buildVolume copies a save's region into blocks/ and fills a rectangle from
 * the extractor's bounds. loadVolume rebuilds an EditorVolume from volume.json. store waits for
 * the building's build job, then runs createVolume on the IO dispatcher through a hand-driven
 * coroutine frame.
 */
package com.talderex.isometricviewer.engine

import android.system.Os
import android.system.OsConstants
import app.archive.ChunkMetadataRecovery
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import kotlin.math.max
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONObject

/**
 * Creates and loads volumes: a chunk mask in mask.bin plus the volume's metadata.
 */
object VolumeStore {

    @JvmStatic
    fun createVolume(volumeDir: File, building: TileMeshLayer, world: SelectionState,
                     worldTop: Int): EditorVolume {
        // Both checks throw IllegalStateException; mkdirs returns false for an existing directory,
        // so the target must not exist yet.
        check(building.isReady && !world.selecting)
        check(volumeDir.mkdirs())

        val chunkBounds = building.getBounds() // [xMin, xMax, zMin, zMax]
        // Tight block bounds of the filled columns, and the lowest chunk coordinates written.
        var minRx = Int.MAX_VALUE; var maxRx = Int.MIN_VALUE
        var minRz = Int.MAX_VALUE; var maxRz = Int.MIN_VALUE
        var minChunkX = Int.MAX_VALUE; var minChunkZ = Int.MAX_VALUE
        var chunkCount = 0

        // Extended files carry a second mask per chunk and their own magic.
        val extended = world.perimeterOnly

        RandomAccessFile(File(volumeDir, "mask.bin"), "rw").use { out ->
            out.writeInt(if (extended) 1162695474 else 1162695473)
            out.writeInt(0) // chunk count backpatched below
            if (extended) {
                out.writeInt(world.layerRange.first)
                out.writeInt(world.layerRange.last)
            }
            // Both ranges are inclusive chunk coordinates; chunks for which getChunkMask returns
            // null are skipped without a record.
            for (r16x in chunkBounds[0]..chunkBounds[1]) {
                for (r16z in chunkBounds[2]..chunkBounds[3]) {
                    val blocks = building.getChunkMask(r16x, r16z, false) ?: continue
                    // 32 bytes hold 256 bits, one per column of a 16×16 chunk.
                    val mask = ByteArray(32)
                    var filled = false
                    for (i in blocks.indices) {
                        if (blocks[i]) {
                            filled = true
                            // Column i sets bit (i and 7) of byte (i shr 3); e.g. i = 37 sets bit
                            // 5 of byte 4.
                            mask[i shr 3] = (mask[i shr 3].toInt() or (1 shl (i and 7))).toByte()
                            // The x offset is i / 16 and the z offset is i % 16; e.g. chunk r16x =
                            // -2 with i = 37 gives block x = -32 + 2 = -30.
                            minRx = min(minRx, r16x * 16 + i / 16)
                            maxRx = max(maxRx, r16x * 16 + i / 16)
                            minRz = min(minRz, r16z * 16 + i % 16)
                            maxRz = max(maxRz, r16z * 16 + i % 16)
                        }
                    }
                    // A chunk with no set column writes nothing, is not counted and does not
                    // affect the lowest chunk coordinates.
                    if (!filled) {
                        continue
                    }
                    out.writeInt(r16x)
                    out.writeInt(r16z)
                    out.write(mask)
                    chunkCount++
                    if (extended) {
                        val wMask = ByteArray(32)
                        // A null second mask is written as 32 zero bytes, so every extended record
                        // keeps the same length.
                        building.getChunkMask(r16x, r16z, true)?.forEachIndexed { i, v ->
                            if (v) {
                                wMask[i shr 3] = (wMask[i shr 3].toInt() or (1 shl (i and 7))).toByte()
                            }
                        }
                        out.write(wMask)
                    }
                    minChunkX = min(minChunkX, r16x)
                    minChunkZ = min(minChunkZ, r16z)
                }
            }
            // An empty result aborts here with IllegalStateException, after mask.bin has been
            // written.
            check(chunkCount > 0)
            // Offset 4 is the count slot right after the header integer.
            out.seek(4)
            out.writeInt(chunkCount)
            out.fd.sync()
        }

        // Bounds hold block x and z extents, the layer range, then minChunkX and minChunkZ times
        // 16; the two minima are taken separately, so that corner need not be a written chunk.
        val volume = EditorVolume(
            directory = volumeDir,
            bounds = intArrayOf(minRx, maxRx, minRz, maxRz,
                world.layerRange.first, world.layerRange.last, minChunkX * 16, minChunkZ * 16),
            selection = world.toJson(),
            sourceWorldTop = worldTop,
            catalogRecord = null,
        )
        volume.writeVolumeJson()
        return volume
    }

    /** Reads a volume from its volume.json sidecar. */
    @JvmStatic
    fun loadVolume(dir: File): EditorVolume {
        // A missing file or key throws. worldTop falls back to 320, and a missing or empty
        // catalogRecord becomes null.
        val json = JSONObject(File(dir, "volume.json").readText())
        val jsonBounds = json.getJSONArray("bounds")
        require(jsonBounds.length() == 8)
        return EditorVolume(
            directory = dir,
            bounds = IntArray(8) { jsonBounds.getInt(it) },
            selection = json.getJSONObject("selection"),
            sourceWorldTop = json.optInt("worldTop", 320),
            catalogRecord = json.optString("catalogRecord").takeIf { it.isNotEmpty() },
        )
    }

    /**
     * Volume built from a save: the source region directory is copied to blocks/ and the
     * mask and selection are derived from the extracted bounds.
     */
    suspend fun buildVolume(volumeDir: File, world: WorldSelection2, targetWorld: World): EditorVolume {
        val sourceRegion = File(world.saveDir, world.regionName)
        // The region name must resolve to a direct child of saveDir, so names containing
        // separators or ".." are rejected.
        require(sourceRegion.canonicalFile.parentFile == world.saveDir.canonicalFile)
        ChunkMetadataRecovery.recoverMetadata(world.saveDir, world.regionName)
        require(sourceRegion.exists())
        // Preflight free space: the save's size plus 64 MiB headroom.
        val saveBytes = world.saveDir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
        check(volumeDir.parentFile.usableSpace > saveBytes + 64L * 1024 * 1024)
        check(volumeDir.mkdirs())

        // Copy the region wholesale to blocks/.
        check(sourceRegion.copyRecursively(File(volumeDir, "blocks"), overwrite = false))
        // Per-region side files are copied alongside when present.
        for (prefix in listOf("blockEntities_", "pendingTick_", "entities_")) {
            // A side file keeps its prefix but takes "blocks" as its suffix; e.g. "entities_" plus
            // the region name is copied to "entities_blocks".
            val meta = File(world.saveDir, prefix + world.regionName)
            if (meta.exists()) {
                check(meta.copyRecursively(File(volumeDir, prefix + "blocks"), overwrite = false))
            }
        }

        val extractor = checkNotNull(
            Building.FromBuildingFactory.create(
                false,
                volumeDir.path,
                "blocks",
                world.worldTop,
                world.top,
                world.bottom,
                world.sourceFormat,
                world.sourceFlags,
                targetWorld.storageVersion,
                true,
            )
        )
        // The finally block disposes the extractor and waits for its shutdown job even when a
        // check below throws.
        try {
            val minX = extractor.minX(); val maxX = extractor.maxX()
            val minZ = extractor.minZ(); val maxZ = extractor.maxZ()
            require(minX <= maxX && minZ <= maxZ)
            require(world.bottom <= world.top)

            // Fill mask: every chunk column touched by the tight x/z bounds …
            val rxMin = Math.floorDiv(minX, 16); val rxMax = Math.floorDiv(maxX, 16)
            val rzMin = Math.floorDiv(minZ, 16); val rzMax = Math.floorDiv(maxZ, 16)
            // Long arithmetic avoids overflow; e.g. minX = -20 and maxX = 40 span chunks -2..2,
            // five columns, and a z span inside one chunk gives a count of 5.
            val chunkCount = (rzMax.toLong() - rzMin + 1) * (rxMax.toLong() - rxMin + 1)
            require(chunkCount in 1..Int.MAX_VALUE.toLong())
            // … with only the blocks inside the tight bounds filled.
            FileOutputStream(File(volumeDir, "mask.bin")).use { stream ->
                val out = DataOutputStream(stream)
                // This path always writes the plain header, so the file has no layer range or
                // second masks.
                out.writeInt(1162695473)
                out.writeInt(chunkCount.toInt())
                for (rx in rxMin..rxMax) {
                    for (rz in rzMin..rzMax) {
                        val mask = ByteArray(32)
                        // p shr 4 and p and 15 give the same x-major layout as createVolume's i /
                        // 16 and i % 16.
                        for (p in 0 until 256) {
                            val x = rx * 16 + (p shr 4)
                            val z = rz * 16 + (p and 15)
                            // Edge chunks are partly filled; e.g. with minX = -20, chunk -2 covers
                            // x = -32..-17 and only its offsets 12..15 are set.
                            if (x in minX..maxX && z in minZ..maxZ) {
                                val i = p and 255
                                mask[i shr 3] = (mask[i shr 3].toInt() or (1 shl (i and 7))).toByte()
                            }
                        }
                        out.writeInt(rx)
                        out.writeInt(rz)
                        out.write(mask)
                    }
                }
                // Flushing the wrapper first means every written byte reaches the descriptor
                // before it is synced.
                out.flush()
                stream.fd.sync()
            }

            // Selection outline from the tight corners.
            val selection = JSONObject()
                .put("points", JSONArray(
                    listOf(minX, minZ, maxX, minZ, maxX, maxZ, minX, maxZ)
                        .map { it.toFloat() * 32f }))
                .put("bottom", world.bottom)
                .put("top", world.top)
                .put("pro", false)
                .put("perimeter", false)
                .put("heightMode", "MANUAL")

            // Durable volume: fsync every file, then every directory bottom-up.
            volumeDir.walkTopDown().filter { it.isFile }.forEach { f ->
                RandomAccessFile(f, "rw").use { it.fd.sync() }
            }
            // Directories are opened read-only to fsync them, so their entries for the new files
            // are persisted, children before parents.
            volumeDir.walkBottomUp().filter { it.isDirectory }.forEach { f ->
                check(f.isDirectory)
                val fd = Os.open(f.path, OsConstants.O_RDONLY, 0)
                try {
                    Os.fsync(fd)
                } finally {
                    Os.close(fd)
                }
            }

            // The last two bounds are 0 here, unlike the chunk origin createVolume stores there.
            val volume = EditorVolume(
                directory = volumeDir,
                bounds = intArrayOf(minX, maxX, minZ, maxZ, world.bottom, world.top, 0, 0),
                selection = selection,
                sourceWorldTop = world.worldTop,
                catalogRecord = world.catalogRecord,
            )
            volume.writeVolumeJson()
            return volume
        } finally {
            // A shutdown job, when present, is joined so the function returns only after the
            // extractor has finished shutting down.
            extractor.dispose(false)
            extractor.shutdownJob?.join()
        }
    }

    /**
     * A volume of [building]'s columns stored into [volumeDir] once the building's mesh is built (createVolume on the IO
     * dispatcher, for a world 320 blocks high as the editor's volumes are); the volume (L$1). Its frame is SuspendStateMachine.
     */
    fun store(volumeDir: File?, building: TileMeshLayer?, selection: SelectionState?, continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        // A frame with a negative label marks a resumption, and its stored result is returned
        // rather than running the body again.
        val resumed = (continuation as? SuspendStateMachine)?.takeIf { it.label < 0 }
        if (resumed != null) return resumedValue(resumed.result)
        // A fresh frame wraps the caller's completion and starts at label 1.
        val frame = SuspendStateMachine(this, completionOf(continuation)).also { it.label = 1 }
        return suspendStep(frame) {
            // Joining the build job, when there is one, lets createVolume's readiness check see a
            // finished mesh; a null building throws IllegalStateException.
            checkNotNull(building).buildJob?.join()
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                // The created volume is also kept in the frame's L$1 slot.
                createVolume(checkNotNull(volumeDir), building, checkNotNull(selection), 320)
            }.also { frame.`L$1` = it }
        }
    }
}
