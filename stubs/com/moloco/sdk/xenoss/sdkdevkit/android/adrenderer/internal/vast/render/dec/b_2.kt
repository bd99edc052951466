package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import kotlinx.coroutines.CoroutineScope

/** Stand-in for the Moloco SDK's decoration renderer under its shrunk name (not served): its tracker (g), scope (e), source (j), its state (k) and the holder of its icon flow (l.j). */
class b_2(@JvmField val e: CoroutineScope) {
    /** The events waiting to be sent (e) and the tracker they go to (h). */
    class Tracker(@JvmField var e: Any?, @JvmField val h: Any?) {
        /** The click events not sent yet (d), the event service (c) and the view (g) whose size they carry. */
        @JvmField var d: Any? = null
        @JvmField val c: Any? = null
        @JvmField val g: Any? = null
    }

    /** The ad's click-through URL (b). */
    class ClickThrough(@JvmField val b: String?)

    @JvmField val c = ClickThrough(null)

    /** Opens URLs: the ones handed to it. */
    class UrlHandler {
        @JvmField val opened = ArrayList<String>()
        fun a(url: String) {
            opened.add(url)
        }
    }

    @JvmField val d = UrlHandler()

    @JvmField val g = Tracker(null, null)

    /** Holds a flow (j). */
    class FlowHolder(@JvmField var j: Any?)

    @JvmField var j: String = ""
    @JvmField var k: Any? = null
    @JvmField val l = FlowHolder(null)
}
