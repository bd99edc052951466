/*
 * Builds a packaged structure add-on file from a saved building world and reports progress while
 * it works. The public export first checks the world, the native renderer, the block palette and a
 * one-time legacy block table. It then clears old staging and output files and makes a fresh
 * staging folder. The native exporter writes structure tiles there and returns JSON, which is
 * parsed into metadata and handed to AddonExporter for packaging. Staging files and loose .mcpack
 * files are always removed afterwards, and only the newest .mcaddon is kept. Progress goes through
 * reportProgress, which never moves backwards and skips repeated updates.
 */
package com.talderex.isometricviewer.addon

import android.content.Context
import com.talderex.isometricviewer.engine.BuildingExporter
import com.talderex.isometricviewer.engine.BuildingStatus
import com.talderex.isometricviewer.engine.MainActivity
import com.talderex.isometricviewer.engine.NativeRuntime
import java.io.File
import java.io.IOException
import java.util.Locale
import org.json.JSONObject

object StructureAddonExporter {
    /**
     * Set only after the native side has accepted the table, so a failed load is tried again on
     * the next export.
     */
    private var legacyBlockMapLoaded = false

    /**
     * Removes every .mcaddon in the folder except keepFile, so each export leaves one add-on
     * behind. Absolute paths are compared so a relative keepFile still matches.
     */
    private fun deleteOtherMcaddonFiles(outputDir: File, keepFile: File) {
        outputDir.listFiles().orEmpty()
            .filter {
                it.isFile &&
                    it.extension.equals("mcaddon", ignoreCase = true) &&
                    it.absoluteFile != keepFile.absoluteFile
            }
            .forEach { it.delete() }
    }

    private fun deleteMcpackFiles(outputDir: File) {
        outputDir.listFiles().orEmpty()
            .filter {
                it.isFile &&
                    it.extension.equals("mcpack", ignoreCase = true)
            }
            .forEach { it.delete() }
    }

    /**
     * mkdir fails when the folder already exists, so a name that is taken just moves on to the
     * next attempt. Names look like "structure_<nanoTime>_07", and the two-digit attempt suffix
     * keeps tries apart even if nanoTime repeats.
     */
    private fun createStagingDirectory(stagingParent: File): File {
        repeat(32) { attempt ->
            val id = String.format(
                Locale.US,
                "%d_%02d",
                System.nanoTime(),
                attempt
            )
            val directory = File(stagingParent, "structure_$id")
            if (directory.mkdir()) return directory
        }
        // Running out of attempts ends the export.
        throw IOException("Could not create add-on staging directory")
    }

    /**
     * A path that exists as a plain file passes the first check and is caught by the second.
     */
    private fun ensureDirectory(directory: File) {
        if (!directory.exists() && !directory.mkdirs()) {
            throw IOException("Could not create directory: ${directory.absolutePath}")
        }
        if (!directory.isDirectory) {
            throw IOException("Path is not a directory: ${directory.absolutePath}")
        }
    }

    /**
     * Reads the bundled table into memory and passes it to native code once per process. Files
     * that are empty or larger than 4,194,304 bytes (4 MiB) are rejected before the native call.
     * Every read error is wrapped in one IOException message.
     */
    private fun loadLegacyBlockUpgradeMap(context: Context) {
        if (legacyBlockMapLoaded) return
        val bytes = try {
            context.assets.open("legacy/r12_to_current_block_map.bin").use {
                it.readBytes().also { data ->
                    if (data.isEmpty() || data.size > 4_194_304) {
                        throw IOException(
                            "Legacy block upgrade table has an invalid size"
                        )
                    }
                }
            }
        } catch (throwable: IOException) {
            throw IOException(
                "Could not load the legacy block upgrade table",
                throwable
            )
        }
        AddonStructureNative.initializeLegacyBlockUpgradeMap(bytes)
        legacyBlockMapLoaded = true
    }

    /**
     * Synchronized so two exports never share the loaded-table flag, the staging root or the
     * output folder at the same time.
     */
    @Synchronized
    @Throws(IOException::class)
    fun exportAddon(
        context: Context,
        savedWorldFolder: String,
        savedWorldName: String,
        buildingOriginX: Int,
        buildingOriginY: Int,
        buildingOriginZ: Int,
        saveChunkX: Int,
        saveChunkZ: Int,
        rotation: Int,
        includeGlassSides: Boolean,
        buildingName: String,
        generatedUuid: String,
        addonVersion: Int,
        stagingRootDirectory: File,
        outputDirectory: File,
        progress: BackoffCallback
    ): BuildingAddonExportResult {
        reportProgress(progress, 1, "preparing")
        val inspection = BuildingExporter.inspectSavedWorld(
            savedWorldFolder,
            savedWorldName
        )
        if (inspection.status != BuildingStatus.READY) {
            throw IOException(inspection.describeFailure())
        }
        val worldPath = File(savedWorldFolder, savedWorldName)
        if (!MainActivity.nativeRendererLoaded) {
            throw IOException("Native renderer library is unavailable")
        }
        // The resources manager is set up with the application context before the palette is
        // checked, because an empty name-to-id map means block names cannot be resolved.
        NativeRuntime.currentResourcesManager().initialize(
            context.applicationContext
        )
        if (NativeRuntime.currentResourcesManager().nameIdMapIsEmpty()) {
            throw IOException("Native block palette is unavailable")
        }
        loadLegacyBlockUpgradeMap(context.applicationContext)
        // Staging left over from an interrupted run is removed whole before new staging is
        // created.
        if (
            stagingRootDirectory.exists() &&
            !stagingRootDirectory.deleteRecursively()
        ) {
            throw IOException(
                "Could not clear stale add-on staging files"
            )
        }
        ensureDirectory(stagingRootDirectory)
        ensureDirectory(outputDirectory)
        deleteMcpackFiles(outputDirectory)
        // Hidden folders whose names contain "_build_" are removed from the output folder before
        // each run.
        outputDirectory.listFiles().orEmpty()
            .filter {
                it.isDirectory &&
                    it.name.startsWith(".") &&
                    it.name.contains("_build_")
            }
            .forEach {
                it.deleteRecursively()
            }
        // Everything from here on runs inside try/finally, so the staging folder is removed on
        // both success and failure.
        val stagingDirectory = createStagingDirectory(
            stagingRootDirectory
        )
        try {
            val chunkDimensions = readChunkDimensions(
                worldPath,
                saveChunkX,
                saveChunkZ
            )
            reportProgress(
                progress,
                5,
                "exporting_structure"
            )
            // The native side gets the staging path to write tiles into and a ProgressForwarder
            // for its own progress updates, and it returns the tile layout as a JSON string.
            val exportMetadata = AddonStructureNative.exportBuilding(
                savedWorldFolder,
                savedWorldName,
                worldPath.isDirectory,
                buildingOriginX,
                buildingOriginY,
                buildingOriginZ,
                chunkDimensions.first,
                chunkDimensions.second,
                rotation,
                includeGlassSides,
                stagingDirectory.absolutePath,
                true,
                12_000_000L,
                320,
                320,
                320,
                500,
                192L * 1024L * 1024L,
                ProgressForwarder(progress)
            )
            val nativeMetadata = parseExportMetadata(
                exportMetadata
            )
            reportProgress(
                progress,
                76,
                "packaging_addon"
            )
            // A blank or whitespace-only building name becomes "Building", and the content version
            // is raised to at least 1, so a version of 0 becomes 1.
            val metadata = StructureAddonMetadata(
                displayName = buildingName.trim().ifBlank {
                    "Building"
                },
                stableId = generatedUuid,
                sizeX = nativeMetadata.sizeX,
                sizeY = nativeMetadata.sizeY,
                sizeZ = nativeMetadata.sizeZ,
                tiles = nativeMetadata.tiles,
                contentVersion = addonVersion.coerceAtLeast(1)
            )
            val result = AddonExporter().build(
                metadata,
                stagingDirectory,
                outputDirectory,
                ExportCallback(progress, 0)
            )
            // Only the combined add-on is kept, so the separate behavior and resource packs are
            // deleted once it exists.
            result.behaviorPack.delete()
            result.resourcePack.delete()
            deleteOtherMcaddonFiles(
                outputDirectory,
                result.addon
            )
            reportProgress(progress, 99, "finalizing")
            return BuildingAddonExportResult(
                result.addon,
                result.tileCount,
                nativeMetadata.sourceVolume,
                result.structureBytes,
                nativeMetadata.compatibilitySubstitutions,
                nativeMetadata.sizeX,
                nativeMetadata.sizeY,
                nativeMetadata.sizeZ
            )
        } finally {
            stagingDirectory.deleteRecursively()
            deleteMcpackFiles(outputDirectory)
        }
    }

    /**
     * Progress is held to 0..99 and never below the last value stored in callback.attempt. For
     * example, if the last value was 76, a call with 5 reports 76. A call with the same value and
     * message as the last one (kept in callback.lastError) posts nothing, so no duplicate Running
     * states are sent.
     */
    @JvmStatic
    fun reportProgress(
        callback: BackoffCallback,
        value: Int,
        message: String
    ) {
        // Reported progress never moves backwards.
        val boundedValue = value.coerceIn(0, 99)
            .coerceIn(callback.attempt.element, 99)
        if (
            boundedValue == callback.attempt.element &&
            message == callback.lastError.element
        ) {
            return
        }
        callback.attempt.element = boundedValue
        callback.lastError.element = message
        callback.owner.state.postValue(Running(
            callback.token,
            callback.startedAtMillis,
            message,
            boundedValue
        ))
    }

    /**
     * Tiles, overall sizes and sourceVolume must be present. compatibilitySubstitutions is
     * optional and defaults to 0. Any parse or type error becomes a single IOException that keeps
     * the cause.
     */
    private fun parseExportMetadata(
        json: String
    ): NativeSummary {
        return try {
            val root = JSONObject(json)
            val tiles = root.getJSONArray("tiles")
            val tileRecords = ArrayList<StructureAddonTile>(
                tiles.length()
            )
            for (index in 0 until tiles.length()) {
                val tile = tiles.getJSONObject(index)
                tileRecords.add(
                    StructureAddonTile(
                        tile.getString("fileName"),
                        tile.getInt("offsetX"),
                        tile.getInt("offsetY"),
                        tile.getInt("offsetZ"),
                        tile.getInt("sizeX"),
                        tile.getInt("sizeY"),
                        tile.getInt("sizeZ")
                    )
                )
            }
            NativeSummary(
                root.getInt("sizeX"),
                root.getInt("sizeY"),
                root.getInt("sizeZ"),
                root.getLong("sourceVolume"),
                root.optInt("compatibilitySubstitutions", 0),
                tileRecords
            )
        } catch (exception: Exception) {
            throw IOException(
                "Native structure exporter returned invalid metadata",
                exception
            )
        }
    }

    /**
     * When the world is not a folder, the fallback sizes are used, and both must be positive.
     * Otherwise the size is the highest chunk index plus one, taken from file names split on '_'.
     */
    private fun readChunkDimensions(
        worldPath: File,
        fallbackChunkX: Int,
        fallbackChunkZ: Int
    ): Pair<Int, Int> {
        if (!worldPath.isDirectory) {
            return if (fallbackChunkX > 0 && fallbackChunkZ > 0) {
                fallbackChunkX to fallbackChunkZ
            } else {
                throw IOException(
                    "Building chunk dimensions are unavailable"
                )
            }
        }
        var maximumX = -1
        var maximumZ = -1
        for (file in worldPath.listFiles().orEmpty()) {
            if (!file.isFile) continue
            val parts = file.name.split('_')
            if (parts.size < 2) continue
            val x = parts[0].toIntOrNull() ?: continue
            // A two-part name gives z from its second part, and a longer name gives it from the
            // third. So "4_9" and "4_1_9" both give x=4 and z=9, while "4_1_9.dat" is skipped
            // because "9.dat" is not an integer.
            val z = if (parts.size == 2) {
                parts[1].toIntOrNull()
            } else {
                parts[2].toIntOrNull()
            } ?: continue
            if (x > maximumX) maximumX = x
            if (z > maximumZ) maximumZ = z
        }
        // Negative indexes never raise a maximum above -1, so a folder holding only negative or
        // unreadable names fails here.
        return if (maximumX >= 0 && maximumZ >= 0) {
            (maximumX + 1) to (maximumZ + 1)
        } else {
            throw IOException(
                "Building chunk directory contains no readable chunks"
            )
        }
    }
}
