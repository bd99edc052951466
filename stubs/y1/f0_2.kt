package y1

/** A shrunk class of a library under a renamed package that no jar has: a layout node, its chain of modifier nodes ([F], head [i]) and its layout delegate ([G]). */
open class f0_2 {
    class Nodes {
        @JvmField var i: Any? = null
    }

    @JvmField val F = Nodes()
    @JvmField val G = j0_2()

    /** The node's place among its siblings. */
    open fun q(): Int = 0
}
