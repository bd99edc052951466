package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

/** Stand-in for the Moloco SDK's registry of inline ad web views under its shrunk name (not served): each by its id. */
object w_2 {
    @JvmField val a = HashMap<Int, Any?>()
}
