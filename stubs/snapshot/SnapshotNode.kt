package snapshot

/*
 * Stand-ins for the realtime database's tree nodes under the names AdUtils uses (the database is not served; its
 * stand-in keeps plain JSON values): a leaf value or the children of a path, each with its priority (a node again,
 * empty when none is set), and the key of a child.
 */
abstract class SnapshotNode(private val priorityNode: SnapshotNode?) {
    fun getPriority(): SnapshotNode = priorityNode ?: EmptySnapshotNode.EMPTY

    open fun isEmpty(): Boolean = false
}

class ChildName(@JvmField val name: String)

class EmptySnapshotNode private constructor() : SnapshotNode(null) {
    override fun isEmpty(): Boolean = true

    companion object {
        @JvmField
        val EMPTY = EmptySnapshotNode()
    }
}

class LongValueNode(@JvmField val value: Long, priority: SnapshotNode?) : SnapshotNode(priority)

class DoubleValueNode(@JvmField val value: Double, priority: SnapshotNode?) : SnapshotNode(priority)

class StringValueNode(@JvmField val value: String, priority: SnapshotNode?) : SnapshotNode(priority)

class BooleanValueNode(@JvmField val value: Boolean, priority: SnapshotNode?) : SnapshotNode(priority)

/** A server value (a map with ".sv") that the server fills in. */
class DeferredNode(@JvmField val value: Map<*, *>, priority: SnapshotNode?) : SnapshotNode(priority)

class ChildrenNode(@JvmField val children: Map<ChildName, SnapshotNode>, priority: SnapshotNode?) : SnapshotNode(priority) {
    override fun isEmpty(): Boolean = children.isEmpty()
}
