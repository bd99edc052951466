package y1

/** A shrunk class of a library under a renamed package that no jar has: a node that delegates to others ([r] the first delegate, chained through h). */
open class k : z0.m_2() {
    @JvmField var r: z0.m_2? = null
}
