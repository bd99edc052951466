package com.talderex.isometricviewer.engine

/** A placement's saved look when its world is reloaded: screen keys under old names, and the look moved to another spot. */
internal object ScreenUtils {
    /** Older saves name the screens by class; they map to the keys the screens use now. */
    fun normalizeScreenName(name: String?): String? = when (name) {
        "FinalReview3DScreen" -> "final_review_3d"
        "PlacingBuilding2DScreen" -> "placing_2d"
        "PlacingBuilding3DScreen" -> "placing_3d"
        else -> name
    }

    /**
     * The state with the building and both cameras shifted so that the low corner of [bounds] (the building's placed
     * bounds under the state) lands on [point], given in shift units of 32; a final review's orbit follows.
     */
    fun create(state: PlacementRollbackVisualState, bounds: PlacementBounds, point: DimensionPlacementPoint): PlacementRollbackVisualState {
        val dx = point.x * 32f - bounds.minX
        val dy = point.y * 32f - bounds.minY
        val dz = point.z * 32f - bounds.minZ
        val t = state.transform
        val transform = PlacingTransformState(
            t.pivotX, t.pivotY, t.pivotZ, t.offsetX + dx, t.offsetY + dy, t.offsetZ + dz, t.rotation,
            t.camX + dx, t.camY + dy, t.camZ + dz, t.camYaw, t.camPitch, t.camFar, t.openingRenderRadius,
            t.cropBottomY, t.cropTopY, t.mirrored,
        )
        val camera = state.camera.copy(x = state.camera.x + dx, y = state.camera.y + dy, z = state.camera.z + dz)
        val orbit = state.finalReviewOrbit?.let { it.copy(targetX = it.targetX + dx, targetY = it.targetY + dy, targetZ = it.targetZ + dz) }
        return state.copy(camera = camera, transform = transform, finalReviewOrbit = orbit)
    }

    /** The world editor's map selection, opened again on the editor's [state] while it was selecting an area. */
    fun createSessionScreen(world: World, state: SelectionState): EngineScreen =
        SelectionTool(world, state.draftProfessional, null, null, null, null, state)
}
