package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall

/** Stand-in for the Moloco SDK's inline install callback under its shrunk name (not served): the last value it was given. */
class k {
    @JvmField var last: String? = null

    fun a(value: String) {
        last = value
    }
}
