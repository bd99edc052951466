package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.content.Context
import android.webkit.WebView

/** Stand-in for the Moloco SDK's ad web view base under its shrunk name (not served): a plain web view. */
open class j0_2(context: Context) : WebView(context)
