package on

/** A child of the realtime database's tree with its key, under a renamed name no jar has. */
data class KeyedNode(@JvmField val key: NodeKey?, @JvmField val node: HashNode)
