package androidx.room

/** A shrunk class of a library under a renamed package that no jar has: a task's listener queue ([g] the task, [e] and [f] the
 * listeners); built with a reader and an id, it keeps what it was handed ([calls]). */
open class r_2(@JvmField val g: Any?) {
    @JvmField val e = ArrayList<Any?>()
    @JvmField val f = ArrayList<Any?>()
    @JvmField val calls = ArrayList<Any?>()

    constructor() : this(null)

    constructor(p0: Any?, p1: Int) : this(p0) {
        calls.add(listOf(p0, p1))
    }
}
