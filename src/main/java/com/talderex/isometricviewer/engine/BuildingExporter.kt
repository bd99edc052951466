package com.talderex.isometricviewer.engine

import java.io.File

/** Saved-building checks, reduced to what the add-on export calls (the engine part holds the whole). */
object BuildingExporter {
    private val CHUNK_FILE_NAME = Regex("^-?\\d+_-?\\d+(_-?\\d+)?$")

    class Inspection(val status: BuildingStatus) {
        fun describeFailure(): String = "Saved building is not ready: ${status.message}"
    }

    /** A saved building is a folder of chunk files named "x_z" or "x_y_z", or one file. */
    @JvmStatic
    fun inspectSavedWorld(folder: String?, name: String?): Inspection {
        if (folder.isNullOrBlank() || name.isNullOrBlank()) return Inspection(BuildingStatus.INPUT_MISSING)
        val source = File(folder, name)
        if (!source.exists()) return Inspection(BuildingStatus.SOURCE_MISSING)
        if (!source.canRead()) return Inspection(BuildingStatus.SOURCE_UNREADABLE)
        if (source.isDirectory) {
            val files = source.listFiles() ?: return Inspection(BuildingStatus.SOURCE_UNREADABLE)
            if (files.isEmpty()) return Inspection(BuildingStatus.EMPTY_DIRECTORY)
            if (files.none { it.isFile && CHUNK_FILE_NAME.matches(it.name) }) {
                return Inspection(BuildingStatus.NO_CHUNK_FILES)
            }
        } else if (source.length() == 0L) {
            return Inspection(BuildingStatus.EMPTY_MONOLITH)
        }
        return Inspection(BuildingStatus.READY)
    }
}
