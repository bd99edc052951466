package layout

/*
 * Stand-ins for the UI toolkit's layout node internals under the names AdUtils uses (no jar has them): a node's
 * layout delegate and coordinator, its parent and the root of its lookahead tree, and the outer element of its chain.
 */

class LayoutDelegate(@JvmField val coordinator: LayoutCoordinator)

class LayoutCoordinator(@JvmField val layoutNode: LayoutTreeNode)

class LayoutTreeNode(private val parent: LayoutTreeNode?, @JvmField val rootNode: LayoutTreeNode?, @JvmField val nodeChain: NodeChain) {
    fun parentNode(): LayoutTreeNode? = parent
}

class NodeChain(@JvmField val outer: Any)

class NodeWrapper(private val delegate: LayoutDelegate?) {
    fun delegate(): LayoutDelegate? = delegate
}
