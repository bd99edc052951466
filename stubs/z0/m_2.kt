package z0

/**
 * A shrunk class of a library under a renamed package that no jar has: a modifier node. [c] is the node itself,
 * [p] whether it is attached, [h] its child, [e] the kinds it is and [f] the kinds of its subtree.
 */
open class m_2 {
    @JvmField var c: m_2 = this
    @JvmField var p = false
    @JvmField var h: m_2? = null
    @JvmField var e = 0
    @JvmField var f = 0
}
