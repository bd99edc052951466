package on

import java.util.TreeSet

/** A node of the realtime database's tree with its children sorted by an order, under a renamed name no jar has;
 * the index is made the first time it is needed (UNINDEXED until then). */
class IndexedTree(@JvmField val node: HashNode, @JvmField val order: NodeOrder) {
    @JvmField var children: Index = UNINDEXED

    fun ensureIndexed() {
        if (children !== UNINDEXED) return
        val entries = TreeSet<KeyedNode>(order)
        if (node is ChildrenNode) {
            for ((name, child) in node.children) entries.add(KeyedNode(NodeKey(name), child))
        }
        children = Index(SortedEntries(entries))
    }

    class Index(@JvmField val entries: SortedEntries)

    class SortedEntries(@JvmField val set: TreeSet<KeyedNode>) {
        /** The child just before the given one in the order, if any. */
        fun predecessorOf(node: KeyedNode): KeyedNode? = set.lower(node)
    }

    companion object {
        @JvmField
        val UNINDEXED = Index(SortedEntries(TreeSet(KeyOrder.INSTANCE)))
    }
}
