package com.velvovik.adapters.exchange.rendering.views.webview

import android.content.Context
import android.widget.FrameLayout

/** Stand-in for the in-tree SDK's interstitial web view frame under a shrunk name (not served, not rebuilt): a plain frame with its listener. */
class e_2(context: Context, @JvmField val listener: app.widget.ViewListener?) : FrameLayout(context)
