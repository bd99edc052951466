package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

/**
 * Stand-in for the Moloco SDK's full-screen web view content under a shrunk name no jar has (not in the tree; no ad is
 * shown), in compiled form (composer, change flags): what it was made with, and the compositions it was asked for.
 */
class j_2(
    @JvmField val webView: Any?, @JvmField val hub: Any?, @JvmField val slot: Int, @JvmField val onLoad: Any?,
    @JvmField val onDismiss: Any?, @JvmField val onRender: Any?, @JvmField val timeoutMillis: Long, @JvmField val content: Any?,
    @JvmField val progress: Any?, @JvmField val cornerRadius: Any?, @JvmField val fullscreen: Boolean, @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {
    @JvmField var compositions = 0

    override fun invoke(composer: Any?, changed: Any?): Any? {
        compositions++
        return Unit
    }
}
