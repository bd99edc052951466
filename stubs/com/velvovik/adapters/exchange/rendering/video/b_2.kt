package com.velvovik.adapters.exchange.rendering.video

/** Stand-in for the in-tree SDK's video creative view under a shrunk name (not served, not rebuilt): its player view, and h whether a click URL is being handled; l its log tag. */
class b_2 {
    @JvmField var h = false
    var videoPlayerView: d_2? = null

    companion object {
        @JvmField val l = "zb"
    }
}
