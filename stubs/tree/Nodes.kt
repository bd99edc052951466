package tree

import android.view.View
import app.ads2.PressNode
import modifier.ModifierNode
import vector.GrowableArray

/* Stand-ins for a UI toolkit's node tree helpers under names no jar has (Compose's node internals, not served under these names). */

/** A node that hears its lifecycle: whether it invalidates itself, its detach and its cancel. */
interface LifecycleNode {
    fun autoInvalidates(): Boolean
    fun onDetach()
    fun onCancel()
}

/** A node that a traversal may match. */
interface TraversableNode

/** A node found by its traversal key. */
interface KeyedNode {
    fun traverseKey(): Any?
}

/** A node that hands its work to a chain of delegates. */
open class DelegatingNode : ModifierNode() {
    @JvmField var delegate: ModifierNode? = null
}

/** The last node of a layout node's chain. */
open class TailNode : ModifierNode()

/** A layout node: its chain of modifier nodes (nodes.i its head) and its parent. */
class TreeNode(@JvmField val nodes: com.google.android.gms.internal.ads.c50, @JvmField val parentNode: TreeNode?) {
    fun parent(): TreeNode? = parentNode
}

object Nodes {
    /** Visits the ancestors of [node], nearest first, while [visitor] answers true. */
    @JvmStatic
    fun traverse(node: ModifierNode, visitor: (Any?) -> Boolean) {
        var current = node.parentNode
        while (current != null && visitor(current)) current = current.parentNode
    }

    @JvmStatic
    fun findTreeNode(node: PressNode): TreeNode? = node.treeNode

    /** The last item of [stack], taken off it; null when there is none. */
    @JvmStatic
    fun pop(stack: GrowableArray?): ModifierNode? =
        if (stack == null || stack.items.isEmpty()) null else stack.items.removeAt(stack.items.size - 1) as ModifierNode?

    @JvmStatic
    fun requireView(node: PressNode): View = node.view ?: throw IllegalStateException("the node is not attached to a view")
}
