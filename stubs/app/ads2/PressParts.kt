package app.ads2

import android.view.View
import interactions.PressStart
import modifier.ModifierNode
import tree.TreeNode

/*
 * Stand-ins under names no jar has for a clickable's press parts (Compose's, as app/ads2's compiled press gesture names
 * them): the clickable's node with the press it has not yet released, the visitor that marks a scrollable container
 * among its ancestors, and the press delay.
 */

class PressNode {
    @JvmField val node = ModifierNode()
    @JvmField var pendingPress: PressStart? = null
    @JvmField var treeNode: TreeNode? = null
    @JvmField var view: View? = null
}

class ContainerVisitor(@JvmField val insideContainer: kotlin.jvm.internal.e0_2) {
    fun invoke(node: Any?) {
        insideContainer.c = true
    }
}

object PressTimeouts {
    /** The platform's tap timeout, in milliseconds. */
    @JvmField val pressDelay: Long = android.view.ViewConfiguration.getTapTimeout().toLong()
    @JvmField val timeoutCode: Int = 0
}
