package com.talderex.isometricviewer.engine

/**
 * The 2D placement's arrow buttons (ActivityUiAction): an even kind is a press, which moves the building one block
 * and holds the direction (PlacingScreen2D keeps stepping while held), the odd kind after it the release. 0/1 back,
 * 2/3 left, 4/5 right, 6/7 forward.
 */
class MoveAction(private val screen: PlacingScreen2D, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val pressed = kind % 2 == 0
        when (kind / 2) {
            0 -> screen.movingBack = pressed
            1 -> screen.movingLeft = pressed
            2 -> screen.movingRight = pressed
            else -> screen.movingForward = pressed
        }
        if (!pressed) return
        val state = screen.placement ?: return
        // The same block step as a held button's, with the camera following.
        when (kind / 2) {
            0 -> { state.offsetX -= 32f; state.cameraX -= 32f }
            1 -> { state.offsetZ -= 32f; state.cameraZ -= 32f }
            2 -> { state.offsetZ += 32f; state.cameraZ += 32f }
            else -> { state.offsetX += 32f; state.cameraX += 32f }
        }
    }
}
