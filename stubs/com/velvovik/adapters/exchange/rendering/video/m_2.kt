package com.velvovik.adapters.exchange.rendering.video

/** Stand-in for the in-tree SDK's video progress check under a shrunk name (not served, not rebuilt): the last position (a), the video's duration (c) and the VAST duration limit (h, -1 for none), in milliseconds. */
class m_2 {
    @JvmField var a = 0L
    @JvmField var c = 0L
    @JvmField var h = -1L
}
