package c0

/** A shrunk class of a library under a renamed package that no jar has: what it was handed is recorded. */
open class g_2(@JvmField val scope: s2.c_2) {
    @JvmField val calls = ArrayList<Any?>()
}
