package com.velvovik.adapters.exchange.rendering.views.webview

import android.content.Context

/** Stand-in for the in-tree SDK's banner web view frame under a shrunk name (not served, not rebuilt): a web view container with its listener; s its log tag. */
class c_2(context: Context, @JvmField val listener: app.widget.ViewListener?) : d_2(context) {
    companion object {
        @JvmField val s = "zt"
    }
}
