/*
 * Bundles a world, starting pointer position and selection callback.
 */
package com.talderex.isometricviewer.engine

data class PlacementPositionTarget(
    val world: World,
    val initialPoint: PointerPosition,
    val onPositionSelected: (PointerPosition) -> Any?
)
