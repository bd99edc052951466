package a0

/** A shrunk class of a library under a renamed package that no jar has: what it was handed is recorded. */
open class n0_2(@JvmField val target: Any?, @JvmField val kind: Int) {
    @JvmField val calls = ArrayList<Any?>()
}
