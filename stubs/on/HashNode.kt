package on

/** A node of the realtime database's tree under a renamed name no jar has (the database is not served). */
interface HashNode {
    fun isLeaf(): Boolean
    fun isEmpty(): Boolean
    fun child(key: NodeKey?): HashNode
    /** The text the node's hash is made from, in the given hash version. */
    fun hashString(version: Int): String
}
