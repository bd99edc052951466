package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

import kotlinx.coroutines.flow.MutableStateFlow

/** Stand-in for the Moloco SDK's MRAID web view (not served; no web content is shown): its unrecoverable error, if any. */
class MraidWebView {
    @JvmField val unrecoverableError = MutableStateFlow<Any?>(null)
}
