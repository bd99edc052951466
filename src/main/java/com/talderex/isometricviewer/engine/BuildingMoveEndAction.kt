package com.talderex.isometricviewer.engine

/**
 * The final review's height buttons let go (kind 0 the raise button, 1 the lower button: their hold stops repeating),
 * or, kind 2, the world's task before leaving has run: back to the 2D placement.
 */
class BuildingMoveEndAction(val screen: FinalReviewScreen, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> screen.scrollingRight = false
            1 -> screen.scrollingLeft = false
            else -> screen.runOnUiThread(WorldSelectionHandler(screen, 3))
        }
    }
}
