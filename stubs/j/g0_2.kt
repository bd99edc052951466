package j

/** A shrunk class of a library under a renamed package that no jar has: a callback that is handed an error ([a]). */
open class g0_2 {
    @JvmField var error: Any? = null

    open fun a(e: Any?) {
        error = e
    }
}
