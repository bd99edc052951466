package on

import java.util.TreeMap

/** A node of the realtime database's tree with children under a renamed name no jar has: its children by key. */
class ChildrenNode(@JvmField val children: TreeMap<String, HashNode>) : HashNode {
    override fun isLeaf(): Boolean = false

    override fun isEmpty(): Boolean = children.isEmpty()

    override fun child(key: NodeKey?): HashNode = children[key?.name] ?: EMPTY

    override fun hashString(version: Int): String =
        children.entries.joinToString("") { ":" + it.key + ":" + it.value.hashString(version) }

    /** Hands each child in key order to the visitor; the priority child only when includePriority. */
    fun forEachChild(visitor: ChildHashVisitor, includePriority: Boolean) {
        for ((name, child) in children) {
            if (includePriority || name != NodeKey.RESERVED.name) visitor.visitChild(NodeKey(name), child)
        }
    }

    companion object {
        @JvmField
        val EMPTY = ChildrenNode(TreeMap())
    }
}
