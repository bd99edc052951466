package on

/** The realtime database's visitor that walks a node's children into a hash builder, under a renamed name no jar
 * has: each child's key is pushed on the builder's path while the child is visited. */
class ChildHashVisitor(@JvmField val builder: HashBuilder) {
    @JvmField val visited = ArrayList<HashNode>()

    fun visitChild(key: NodeKey, child: HashNode) {
        builder.path.add(key)
        builder.depth++
        visited.add(child)
        builder.depth--
        builder.path.removeAt(builder.path.size - 1)
    }
}
