package com.velvovik.adapters.exchange.api.rendering

/**
 * Stand-in for the in-tree SDK's ad session under its shrunk name (not served): its state (l) and its close; its video
 * (c, which g plays) and the visibility changes it was told (f).
 */
class c_2 {
    @JvmField var l = 0
    @JvmField var closed = false
    @JvmField val c = Video()
    @JvmField val shown = ArrayList<Boolean>()

    /** The session's video: whether it plays. */
    class Video {
        @JvmField var playing = false

        fun g() {
            playing = true
        }
    }

    fun f(visible: Boolean) {
        shown.add(visible)
    }

    fun c() {
        closed = true
    }
}
