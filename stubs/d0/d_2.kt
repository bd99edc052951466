package d0

/** A shrunk class of a library under a renamed package that no jar has: what it was handed is recorded. */
open class d_2 {
    @JvmField val calls = ArrayList<Any?>()
}
