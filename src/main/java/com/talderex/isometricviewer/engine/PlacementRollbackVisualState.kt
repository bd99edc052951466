/*
 * Captures the placement screen's visual state (screen type, 2D flag, camera, placing transform
 * and an optional final-review orbit) and flattens it into an Android Bundle. saveToBundle is the
 * only writer. It stores the transform by applying it to a fresh SceneCamera and letting that
 * camera save itself. It then writes the camera and orbit fields under prefixed keys. Optional
 * parts are marked by an exists flag that is written only when the part is present.
 */
package com.talderex.isometricviewer.engine

import android.os.Bundle

data class PlacementRollbackVisualState(
    val screenType: String,
    val is2D: Boolean,
    val camera: PlacementCameraVisualState,
    val transform: PlacingTransformState,
    val finalReviewOrbit: ViewSnapshot?
) {
    /** The version of this state's bundle form (placement_visual_state_exists_v1). */
    val version: Int get() = 1

    fun saveToBundle(bundle: Bundle) {
        bundle.putString("screen_type", screenType)
        bundle.putBoolean("is_2d_screen", is2D)
        bundle.putBoolean("placement_visual_state_exists_v1", true)

        // The transform is not written field by field; it is applied to a throwaway SceneCamera
        // whose saveState writes it, so its keys are whatever SceneCamera uses.
        val placement = SceneCamera()
        transform.applyTo(placement)
        placement.saveState(bundle)
        bundle.putFloat("placement_visual_camera_x", camera.x)
        bundle.putFloat("placement_visual_camera_y", camera.y)
        bundle.putFloat("placement_visual_camera_z", camera.z)
        bundle.putFloat("placement_visual_camera_yaw", camera.yaw)
        bundle.putFloat("placement_visual_camera_pitch", camera.pitch)
        bundle.putFloat("placement_visual_camera_near", camera.near)
        bundle.putFloat("placement_visual_camera_far", camera.far)
        bundle.putFloat("placement_visual_camera_fov", camera.currentFov)
        bundle.putBoolean("placement_visual_camera_boosted", camera.isBoosted)
        bundle.putBoolean("placement_visual_camera_ortho", camera.isOrthographic)
        // When the override is null neither key is written, so a reader must treat a missing
        // exists flag as no override.
        camera.orthographicHalfHeightOverride?.let {
            bundle.putBoolean("placement_visual_camera_ortho_override_exists", true)
            bundle.putFloat("placement_visual_camera_ortho_override", it)
        }
        finalReviewOrbit?.let { orbit ->
            bundle.putBoolean("placement_visual_final_review_exists", true)
            bundle.putFloat("placement_visual_final_target_x", orbit.targetX)
            bundle.putFloat("placement_visual_final_target_y", orbit.targetY)
            bundle.putFloat("placement_visual_final_target_z", orbit.targetZ)
            bundle.putFloat("placement_visual_final_orbit_radius", orbit.orbitRadius)
            bundle.putFloat("placement_visual_final_ideal_orbit_radius", orbit.idealOrbitRadius)
            bundle.putFloat("placement_visual_final_orbit_yaw", orbit.orbitYaw)
            bundle.putFloat("placement_visual_final_orbit_pitch", orbit.orbitPitch)
            bundle.putBoolean("placement_visual_final_auto_framing", orbit.autoFraming)
            bundle.putBoolean("placement_visual_final_initial_zoom_done", orbit.initialZoomDone)
        }

        // The camera position and angles are also written under the short keys.
        bundle.putFloat("cam_x", camera.x)
        // These writes come after placement.saveState, so if that call used any of the same keys,
        // this camera's values replace them.
        bundle.putFloat("cam_y", camera.y)
        bundle.putFloat("cam_z", camera.z)
        bundle.putFloat("cam_yaw", camera.yaw)
        bundle.putFloat("cam_pitch", camera.pitch)
    }
}
