package on

/** A value of the realtime database's tree under a renamed name no jar has: a number, text or boolean. */
class LeafNode(@JvmField val value: Any) : HashNode {
    override fun isLeaf(): Boolean = true

    override fun isEmpty(): Boolean = false

    override fun child(key: NodeKey?): HashNode = ChildrenNode.EMPTY

    override fun hashString(version: Int): String = when (value) {
        is Number -> "number:$value"
        is Boolean -> "boolean:$value"
        else -> "string:$value"
    }
}
