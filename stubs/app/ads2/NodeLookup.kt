package app.ads2

/**
 * Stand-in for a compiled traversal lambda under a name no jar has (Compose's node internals): kind 0 keeps in [match]
 * the first ancestor of the same kind of node as [origin], and stops there.
 */
class NodeLookup(@JvmField val kind: Int, @JvmField val match: kotlin.jvm.internal.i0_2, @JvmField val origin: Any) : (Any?) -> Boolean {
    override fun invoke(node: Any?): Boolean {
        if (node != null && node::class == origin::class) {
            match.c = node
            return false
        }
        return true
    }
}
