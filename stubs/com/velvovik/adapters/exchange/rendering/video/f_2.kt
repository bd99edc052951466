package com.velvovik.adapters.exchange.rendering.video

import android.content.Context
import android.widget.FrameLayout

/**
 * Stand-in for the in-tree SDK's video ad view under a shrunk name (not served, not rebuilt): a plain frame with its settings
 * that plays no video. Its playback position stays where it was set; p stops playback and D is its playback controller.
 */
class f_2(context: Context, @JvmField val config: k?) : FrameLayout(context), d_2 {
    @JvmField var position = 0L
    @JvmField var stopped = false
    @JvmField val D = PlaybackController()

    fun getCurrentPosition(): Long = position

    fun p() {
        stopped = true
    }

    /** The playback controller: D marks the video as played to its end. */
    class PlaybackController {
        @JvmField var completed = false

        fun D() {
            completed = true
        }
    }
}
