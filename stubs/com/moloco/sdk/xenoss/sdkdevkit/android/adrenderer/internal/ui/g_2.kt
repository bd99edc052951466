package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

/** Stand-in for the Moloco SDK's ad badge under its shrunk name (not served): its link opener (c). */
class g_2 {
    /** Opens a link: the links it was asked to open. */
    class LinkOpener {
        @JvmField val opened = ArrayList<String>()

        fun a(url: String) {
            opened.add(url)
        }
    }

    @JvmField val c = LinkOpener()
}
