package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import android.webkit.WebView

/** Stand-in for the Moloco SDK's companion view holder under its shrunk name (not served): the web view (a). */
class u_2(@JvmField val a: WebView)
