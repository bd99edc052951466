package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

/** Stand-in for the Moloco SDK's video events under their shrunk name (not served). */
class b_2 private constructor(@JvmField val name: String) {
    companion object {
        @JvmField val c = b_2("skip")
    }
}
