package com.google.android.gms.internal.ads

/** A shrunk class of a library under a renamed package that no jar has: a composition's remember observer: the sessions it holds ([k]), their registry ([i]) and the deferred tasks it was handed. */
open class c50(@JvmField var i: Any?) {
    @JvmField var k: Any? = null
    @JvmField val tasks = ArrayList<runtime.BuildTask>()

    fun k(task: runtime.BuildTask) {
        tasks.add(task)
    }

    // engine2: the same merged class as a transport event's builder (app.core6.MultiHolder kind 17): transport name [d], code [e],
    // payload [f], event and uptime millis [g], [h], metadata [i], product id [j]; [e] with no argument gives the event.
    @JvmField var d: String? = null
    @JvmField var e: Any? = null
    @JvmField var f: Any? = null
    @JvmField var g: Long = 0
    @JvmField var h: Long = 0
    @JvmField var j: Any? = null

    fun e(): c50 = this
}
