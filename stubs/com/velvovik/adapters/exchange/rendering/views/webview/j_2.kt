package com.velvovik.adapters.exchange.rendering.views.webview

import android.content.Context

/** Stand-in for the in-tree SDK's ad web view under its shrunk name (not served): a plain web view. */
open class j_2(context: Context) : AdWebViewBase(context)
