/*
 * Holds a snapshot of a camera's position, angles, clip planes, field of view and projection mode,
 * and copies it back onto a Camera in one step.
 */
package com.talderex.isometricviewer.engine

data class PlacementCameraVisualState(
    val x: Float,
    val y: Float,
    val z: Float,
    val yaw: Float,
    val pitch: Float,
    val near: Float,
    val far: Float,
    val currentFov: Float,
    val isBoosted: Boolean,
    val isOrthographic: Boolean,
    val orthographicHalfHeightOverride: Float?
) {
    /**
     * The order matters: every field is assigned first, so the projection and view updates at the
     * end see the complete state.
     */
    fun applyTo(camera: Camera) {
        camera.setPosition(x, y, z)
        camera.setAngles(yaw, pitch)
        camera.nearPlane = near
        camera.farPlane = far
        camera.fovDegrees = currentFov
        camera.dirty = isBoosted
        camera.orthographic = isOrthographic
        camera.orthoHeight = orthographicHalfHeightOverride
        camera.updateProjection()
        camera.updateView()
    }
}
