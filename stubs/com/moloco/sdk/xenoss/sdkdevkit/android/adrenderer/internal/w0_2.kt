package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

/** Stand-in for the Moloco SDK's external link handler under a shrunk name (not served): the links it was asked to open. */
class w0_2 {
    @JvmField val opened = ArrayList<String>()

    /** internals: opens a link (AppHelper's URL listener). */
    fun a(url: String) {
        opened.add(url)
    }
}
