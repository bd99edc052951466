package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer

/**
 * Stand-in for the Moloco SDK's video player under a shrunk name (not served; no media is played): the source, the
 * position and whether it plays.
 */
class j_2 {
    /** The view the player shows in, once attached. */
    @JvmField var view: android.view.View? = null

    fun h(): android.view.View? = view

    @JvmField var source: String? = null
    @JvmField var position = 0L
    @JvmField var playing = false

    fun a(source: String) {
        this.source = source
    }

    fun seekTo(position: Long) {
        this.position = position
    }

    fun play() {
        playing = true
    }

    fun pause() {
        playing = false
    }
}
