package com.talderex.isometricviewer.engine

/** Holds the volume that the editor works on; o0_2 kind 7 sets it once the world has taken it. */
class VolumeController {
    @JvmField var volume: EditorVolume? = null
}
