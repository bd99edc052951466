/*
 * Immutable value pairing a cuboid's size, bounds and material with a timestamp.
 */
package com.talderex.isometricviewer.engine

data class CuboidFrame(
    val size: CuboidSize,
    val bounds: Bounds,
    val material: EditorMaterial,
    val timestamp: Long,
)
