package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

/** Stand-in for the Moloco SDK's MRAID click handler holder under its shrunk name (not served): i runs on a click. */
object f_2 {
    @JvmField var clicks = 0

    @JvmField val i: () -> Unit = { clicks++ }
}
