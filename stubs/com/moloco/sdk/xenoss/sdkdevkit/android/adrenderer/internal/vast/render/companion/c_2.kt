package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

/** Stand-in for the Moloco SDK's companion ad events under their shrunk name (not served). */
class c_2 private constructor() {
    companion object {
        @JvmField val a = c_2()
    }
}
