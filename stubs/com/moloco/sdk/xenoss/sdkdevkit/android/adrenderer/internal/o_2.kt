package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

/** Stand-in for the Moloco SDK's device info under its shrunk name (not served): the disk fill level (n). */
class o_2 {
    @JvmField var n: String? = null
}
