package ln

/** A change of the realtime database's view under a renamed name no jar has: its event type, the tree after it,
 * the child key and the key of the child before it. */
class NodeChange(@JvmField val type: Int, @JvmField val tree: on.IndexedTree, @JvmField val key: on.NodeKey?, @JvmField val previousName: on.NodeKey?)
