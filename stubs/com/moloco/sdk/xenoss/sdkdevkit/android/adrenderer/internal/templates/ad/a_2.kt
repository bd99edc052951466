package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.MraidWebView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineScope

/** Stand-in for a shrunk Moloco SDK template ad (not served): its coroutine scope (d), its web view (f) and whether it is displayed (i). */
class a_2(@JvmField val d: CoroutineScope, @JvmField val f: MraidWebView) {
    @JvmField val i = MutableStateFlow(false)
}
