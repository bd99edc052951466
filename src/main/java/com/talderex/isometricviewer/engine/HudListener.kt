package com.talderex.isometricviewer.engine

/** Shows the renderer's heads-up text (the camera coordinates) over the engine's view. */
interface HudListener {
    fun showCoordinates(label: String)
}
