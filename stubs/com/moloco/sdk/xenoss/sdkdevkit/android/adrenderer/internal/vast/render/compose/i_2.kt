package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

/** Stand-in for the Moloco SDK's companion ad state under its shrunk name (not served): its handle (c) with the events it reports (r). */
class i_2(@JvmField val c: Handle) {
    /** The companion's tracker holder (m) and the events it was handed. */
    class Handle(@JvmField val m: Any?) {
        @JvmField val events = ArrayList<Any?>()
        @JvmField val r = kotlinx.coroutines.flow.MutableSharedFlow<Any?>(extraBufferCapacity = 16)

        fun a(event: Any?) {
            events.add(event)
        }
    }
}
