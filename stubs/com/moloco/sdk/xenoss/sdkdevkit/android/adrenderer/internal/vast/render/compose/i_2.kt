package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

/** Stand-in for the Moloco SDK's companion ad state under its shrunk name (not served): its handle (c) with the events it reports (r). */
class i_2(@JvmField val c: Handle) {
    /** The companion's tracker holder (m) and the events it was handed. */
    class Handle(@JvmField val m: Any?) {
        @JvmField val events = ArrayList<Any?>()
        @JvmField val r = kotlinx.coroutines.flow.MutableSharedFlow<Any?>(extraBufferCapacity = 16)

        /** The companion's size in dp, set as it is laid out. */
        @JvmField var l: Any? = null

        fun a(event: Any?) {
            events.add(event)
        }

        fun b(size: Any?) {
            events.add(size)
        }
    }

    /** The ad part shown ([f]) and the call that replaces the size report while set ([d]). */
    @JvmField var f: Any? = null
    @JvmField var d: (() -> Unit)? = null
}
