/*
 * Immutable set of export parameters that AddonTask passes one by one, in declaration order, to
 * StructureAddonExporter.exportAddon along with a progress callback.
 */
package com.talderex.isometricviewer.addon

import java.io.File

data class BuildingAddonExportRequest(
    val sourcePath: String,
    val sourceName: String,
    val worldTop: Int,
    val topY: Int,
    val bottomY: Int,
    val chunksOnX: Int,
    val chunksOnZ: Int,
    val maxBlock: Int,
    val preserveAddonBlocks: Boolean,
    val displayName: String,
    val stableId: String,
    val contentVersion: Int,
    val stagingRoot: File,
    val outputDirectory: File,
)
