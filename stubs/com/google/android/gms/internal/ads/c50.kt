package com.google.android.gms.internal.ads

/** A shrunk class of a library under a renamed package that no jar has: a composition's remember observer: the sessions it holds ([k]), their registry ([i]) and the deferred tasks it was handed. */
open class c50(@JvmField var i: Any?) {
    @JvmField var k: Any? = null
    @JvmField val tasks = ArrayList<runtime.BuildTask>()

    fun k(task: runtime.BuildTask) {
        tasks.add(task)
    }
}
