package tree

import modifier.ModifierNode

/* Stand-ins for a UI toolkit's node tree helpers under names no jar has (Compose's node internals, not served under these names). */

/** A node that hears its lifecycle: whether it invalidates itself, its detach and its cancel. */
interface LifecycleNode {
    fun autoInvalidates(): Boolean
    fun onDetach()
    fun onCancel()
}

/** A node that a traversal may match. */
interface TraversableNode

object Nodes {
    /** Visits the ancestors of [node], nearest first, while [visitor] answers true. */
    @JvmStatic
    fun traverse(node: ModifierNode, visitor: (Any?) -> Boolean) {
        var current = node.parentNode
        while (current != null && visitor(current)) current = current.parentNode
    }
}
