package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

/** Stand-in for the Moloco SDK's "companion gone" event under its shrunk name (not served). */
class b_2 private constructor() {
    companion object {
        @JvmField val a = b_2()
    }
}
