package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

/** Stand-in for the Moloco SDK's ad show listener under its shrunk name (not served): the events it was told. */
class r_2 : i_2 {
    @JvmField val events = ArrayList<String>()

    fun a(clicked: Boolean) {
        events.add("clicked:$clicked")
    }

    override fun a(error: Any?) {
        events.add("error:$error")
    }

    override fun c() {
        events.add("clicked")
    }
}
