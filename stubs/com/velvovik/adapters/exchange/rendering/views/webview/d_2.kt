package com.velvovik.adapters.exchange.rendering.views.webview

import android.content.Context
import android.widget.FrameLayout

/** Stand-in for the in-tree SDK's preloaded web view container under a shrunk name (not served, not rebuilt): a plain frame. */
class d_2(context: Context) : FrameLayout(context)
