package nodes

/** Stand-in for a UI tree node (a library internal, not in the tree): the node it stands for, and whether that node is attached. */
interface TreeNode {
    val node: Node

    class Node {
        var active: Boolean = false
    }
}
