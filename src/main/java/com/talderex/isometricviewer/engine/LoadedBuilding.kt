package com.talderex.isometricviewer.engine

import java.io.File

/**
 * A building unpacked for the engine from its archive: the folder of its files, its height range, its size in chunks
 * and the world height it was saved under, its catalog record as JSON, and the cleanup that deletes the folder once the engine is done with it.
 */
data class LoadedBuilding(
    val directory: File,
    val id: String,
    val topY: Int,
    val bottomY: Int,
    val chunksOnX: Int,
    val chunksOnY: Int,
    val worldTop: Int,
    val json: String,
    val cleanup: Runnable,
)
