package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

/** Stand-in for the Moloco SDK's "ad clicked" event under its shrunk name (not served). */
class a_2 private constructor() : d_2() {
    companion object {
        @JvmField val a = a_2()
    }
}
