package com.velvovik.adapters.exchange.rendering.video

/** Stand-in for the in-tree SDK's video ad's click handler under a shrunk name (not served, not rebuilt): h whether a click URL is being handled; l its log tag. */
class b_2 {
    @JvmField var h = false

    companion object {
        @JvmField val l = "zb"
    }
}
