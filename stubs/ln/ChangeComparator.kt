package ln

/** Sorts the realtime database's view changes in their trees' order, under a renamed name no jar has; owner is the
 * event generator that sorts. */
class ChangeComparator(@JvmField val owner: Any?) : Comparator<NodeChange> {
    override fun compare(a: NodeChange, b: NodeChange): Int =
        a.tree.order.compare(on.KeyedNode(a.key, a.tree.node), on.KeyedNode(b.key, b.tree.node))
}
