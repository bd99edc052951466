package com.moloco.sdk.internal.publisher

/** Stand-in for the Moloco SDK's ad show listener under its shrunk name (not served): the events it was told. */
class c1_2 {
    @JvmField val events = ArrayList<String>()

    fun a(value: Boolean) {
        events.add("clicked:$value")
    }

    fun a(error: Any?) {
        events.add("error:$error")
    }

    fun b() {
        events.add("completed")
    }

    fun c() {
        events.add("clicked")
    }
}
