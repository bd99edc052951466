package tc

/** A shrunk class of a library under a renamed package that no jar has: what it was handed is recorded. */
open class b_2(@JvmField val f: Any?) {
    @JvmField val calls = ArrayList<Any?>()
}
