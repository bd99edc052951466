package com.talderex.isometricviewer.engine

/** The final review's orbit around the placed building, kept with the placement's saved state. */
data class ViewSnapshot(
    val targetX: Float,
    val targetY: Float,
    val targetZ: Float,
    val orbitRadius: Float,
    val idealOrbitRadius: Float,
    val orbitYaw: Float,
    val orbitPitch: Float,
    val autoFraming: Boolean,
    val initialZoomDone: Boolean,
)
