package androidx.room

/** A shrunk class of a library under a renamed package that no jar has: a task's listener queue ([g] the task, [e] and [f] the listeners). */
open class r_2(@JvmField val g: Any?) {
    @JvmField val e = ArrayList<Any?>()
    @JvmField val f = ArrayList<Any?>()
}
