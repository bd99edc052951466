/*
 * Exports an edited volume as worldName.zip inside the volume directory, then registers it in the
 * offline catalog. Four block directories go under the world-name root, each with its own prefix.
 * The zip is closed before indexing so the indexer sees a complete archive. Chunk column and row
 * counts come from the volume bounds. Any failed check throws IllegalStateException: worldDir not
 * a file, no live activity, or a false index result.
 */
package com.talderex.isometricviewer.engine

import android.content.Context
import app.buildings.BuildingIndexWriter
import app.buildings.OfflineCatalog
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.lang.Math.floorDiv
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class WorldZipExportCoroutine(private val worldDir: File,
    private val paths: EditorVolume,
    private val worldName: String,
    private val sourceId: String,
    private val mode: Int, val context: Context
) {
    suspend operator fun invoke() {
        val directory: File = paths.directory
        val bounds = paths.bounds
        val worldDir = worldDir
        // Throws unless worldDir is an existing regular file.
        check(worldDir.isFile)
        val zipFile = File(directory, "$worldName.zip")
        // Leaving use closes the stream and writes the central directory before
        // BuildingIndexWriter opens the file.
        ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile), 8192)).use { zip ->
            addDirectoryToZip(zip, File(directory, "blocks"), "$worldName/")
            addDirectoryToZip(
                zip,
                File(directory, "blockEntities_blocks"),
                "$worldName/__block_entities/"
            )
            addDirectoryToZip(
                zip,
                File(directory, "pendingTick_blocks"),
                "$worldName/__pending_ticks/"
            )
            addDirectoryToZip(zip, File(directory, "entities_blocks"), "$worldName/__entities/")
        }

        // bounds[4] and bounds[5] are passed on as they stand.
        val maxChunkX = bounds[4]
        val maxChunkZ = bounds[5]
        // floorDiv keeps negative cells in the right chunk: x from -1 to 16 gives chunks -1..1, so
        // 3 columns.
        val columnCount =
            floorDiv(bounds[1], 16) - floorDiv(bounds[0], 16) + 1
        val rowCount =
            floorDiv(bounds[3], 16) - floorDiv(bounds[2], 16) + 1
        check(EngineState.current != null)
        val indexed = OfflineCatalog.runOnIo(
            context.applicationContext,
            false,
            BuildingIndexWriter(
                zipFile.path,
                worldName,
                worldDir.path,
                sourceId,
                maxChunkX,
                maxChunkZ,
                columnCount,
                rowCount,
                mode
            )
        )
        // A non-Boolean result throws ClassCastException; false fails the check.
        check(indexed as Boolean)
    }

    companion object{
        @JvmStatic
        fun addDirectoryToZip(zip: ZipOutputStream, dir: File, prefix: String) {
            for (file in dir.walk().filter { it.isFile }) {
                // Zip entries need forward slashes: blocks/a/b.bin becomes "worldName/a/b.bin".
                val entryName = prefix + file.relativeTo(dir).path.replace(
                    File.separatorChar,
                    '/'
                )
                zip.putNextEntry(ZipEntry(entryName))
                // Bytes go into the entry opened just before. closeEntry must follow before the
                // next putNextEntry.
                FileInputStream(file).use { input -> input.copyTo(zip) }
                zip.closeEntry()
            }
        }
    }
}

/** worlds: the engine's state (no file holds it): its host activity, while the engine runs. */
object EngineState {
    /**
     * Null when no instance is registered or the weak reference has been cleared.
     */
    val current: MainActivity? get() = MainActivity.instanceRef?.get()
}
