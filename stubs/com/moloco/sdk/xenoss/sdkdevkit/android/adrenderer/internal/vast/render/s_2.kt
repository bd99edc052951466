package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

/** Stand-in for the Moloco SDK's VAST ad renderer under a shrunk name (not served; nothing is drawn). */
class s_2 {
    @JvmField var destroyed = false

    fun destroy() {
        destroyed = true
    }
}
