package r1

/** A shrunk class of a library under a renamed package that no jar has: an owner whose [l0] answers its current value. */
open class f_2(private val value: Any?) {
    fun l0(): Any? = value
}
