package com.velvovik.adapters.exchange.rendering.video

import android.content.Context
import android.widget.FrameLayout

/** Stand-in for the in-tree SDK's video ad view under a shrunk name (not served, not rebuilt): a plain frame with its settings. */
class f_2(context: Context, @JvmField val config: k?) : FrameLayout(context)
