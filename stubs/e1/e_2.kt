package e1

/** A shrunk class of a library under a renamed package that no jar has: the focus search helpers. */
object e_2 {
    /** Asks [node] to take focus in [direction]: an attached node does. */
    @JvmStatic fun i(node: q_2, direction: Int, visitor: k): Boolean = node.p
}
