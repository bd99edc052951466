package b0

/** A shrunk class of a library under a renamed package that no jar has: what it was handed is recorded. */
open class q_2(@JvmField val target: b0.r_2, @JvmField val completion: Any?) {
    @JvmField val calls = ArrayList<Any?>()
}
