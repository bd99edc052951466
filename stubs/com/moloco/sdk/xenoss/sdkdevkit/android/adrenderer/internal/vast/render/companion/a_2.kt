package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

/** Stand-in for the Moloco SDK's "companion closed" event under its shrunk name (not served). */
class a_2 private constructor() {
    companion object {
        @JvmField val a = a_2()
    }
}
