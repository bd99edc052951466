package i0

/** A shrunk class of a library under a renamed package that no jar has: a node with a cached value ([A]) that is cleared when it changes. */
open class h_2 : z0.m_2() {
    @JvmField var A: Any? = null
}
