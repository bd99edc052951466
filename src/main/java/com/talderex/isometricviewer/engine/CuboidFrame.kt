package com.talderex.isometricviewer.engine

/**
 * Equality and hashCode cover all four fields, including timestamp.
 */
data class CuboidFrame(
    val size: BuildingDownloader,
    val bounds: RegionBounds,
    val material: BlockType,
    val timestamp: Long,
)
