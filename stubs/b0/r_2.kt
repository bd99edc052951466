package b0

/** A shrunk class of a library under a renamed package that no jar has: what it was handed is recorded. */
open class r_2 {
    @JvmField val calls = ArrayList<Any?>()

    /** The step it runs when asked ([x]). */
    @JvmField var x: () -> Any? = { calls.size }
}
