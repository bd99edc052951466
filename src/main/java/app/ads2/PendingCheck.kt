/*
 * On detach, traverses with a NodeLookup sharing match, and calls NodeSignals.notifyFound only
 * when match.c is non-null afterwards. autoInvalidates returns false and onCancel does nothing.
 */
package app.ads2

import modifier.ModifierNode
import support.NodeSignals
import tree.LifecycleNode
import tree.Nodes
import tree.TraversableNode

class PendingCheck : ModifierNode(), LifecycleNode, TraversableNode {

    override fun autoInvalidates(): Boolean {
        return false
    }

    override fun onDetach() {
        val match = kotlin.jvm.internal.i0_2(0)
        Nodes.traverse(this, NodeLookup(0, match, this))
        if (match.c == null) {
            return
        }
        NodeSignals.notifyFound()
    }

    override fun onCancel() {
    }
}
