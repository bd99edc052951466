package app.core

/** A shrunk class of a library under a renamed package that no jar has: a transition: [b] its current state, [d] its target state. */
open class y0_2(private val current: Any?, @JvmField val d: n0.d1_2) {
    fun b(): Any? = current
}
