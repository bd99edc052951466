package com.velvovik.adapters.exchange.rendering.views.webview

import android.content.Context
import android.widget.FrameLayout

/**
 * Stand-in for the in-tree SDK's preloaded web view container under a shrunk name (not served, not rebuilt): a plain
 * frame with its web views (i the one it shows now, j the one it was made with, o the MRAID one).
 */
open class d_2(context: Context) : FrameLayout(context) {
    @JvmField var i: j_2? = null
    lateinit var j: j_2
    @JvmField var o: j_2? = null
}
