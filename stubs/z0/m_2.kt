package z0

/** A shrunk class of a library under a renamed package that no jar has: a modifier node, with its own node state (c.p: attached). */
open class m_2 {
    /** The node's state: whether it is attached. */
    class State {
        @JvmField var p = false
    }

    @JvmField val c = State()
}
