package com.google.android.gms.internal.ads

/** Stand-in for a shrunk class of the ads SDK that no jar has: an ad's companion handle, with its tracker holder (m) and the events it was handed. */
open class m30(@JvmField val m: Any?) {
    @JvmField val events = ArrayList<Any?>()

    /** The position last reported, in dp. */
    @JvmField var l: Any? = null

    /** A click at the position. */
    fun b(position: Any?) {
        events.add(position)
    }

    /** app.common.EdgeToEdgeHelper.handle: the content the ad shows now (r). */
    @JvmField val r = kotlinx.coroutines.flow.MutableStateFlow<Any?>(null)

    fun a(event: Any?) {
        events.add(event)
    }
}
