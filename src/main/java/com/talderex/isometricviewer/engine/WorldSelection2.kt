package com.talderex.isometricviewer.engine

import java.io.File

/**
 * A downloaded building as a saved area to build an editor volume from (VolumeStore.buildVolume): the unpacked
 * folder ([saveDir]) holding its block region [regionName], its height range, chunk counts and the catalog entry it
 * came from, with the step that removes the download's workspace ([fileBlocks]).
 */
class WorldSelection2(
    path: File,
    cacheStorage: String,
    worldBottomY: Int,
    worldTopY: Int,
    worldSizeX: Int,
    worldSizeZ: Int,
    dimensionOption: Int,
    buildingJson: String?,
    @JvmField val fileBlocks: Function1<*, *>,
) {
    val saveDir: File = path
    val regionName: String = cacheStorage
    val bottom: Int = worldBottomY
    val top: Int = worldTopY
    val sourceFormat: Int = worldSizeX
    val sourceFlags: Int = worldSizeZ
    val worldTop: Int = dimensionOption
    val catalogRecord: String? = buildingJson
}
