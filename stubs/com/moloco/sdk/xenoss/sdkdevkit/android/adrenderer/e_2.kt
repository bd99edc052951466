package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

/** Stand-in for the Moloco SDK's ad type under its shrunk name (not served): its show listener. */
open class e_2 {
    @JvmField var adShowListener: Any? = null
}
