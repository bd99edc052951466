package com.velvovik.adapters.exchange.rendering.views

import android.view.TextureView

/** Stand-in for the in-tree SDK's video surface holder under its shrunk name (its class is not in the tree): keeps the view, media cache (e), retention policy and HTTP client provider it was made with. */
class c_2(
    @JvmField val view: TextureView,
    @JvmField val e: Any?,
    @JvmField val retentionPolicy: Any?,
    @JvmField val httpClientProvider: Any?,
)
