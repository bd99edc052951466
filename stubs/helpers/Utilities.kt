package helpers

import snapshot.BooleanValueNode
import snapshot.ChildName
import snapshot.ChildrenNode
import snapshot.DeferredNode
import snapshot.DoubleValueNode
import snapshot.EmptySnapshotNode
import snapshot.LongValueNode
import snapshot.SnapshotNode
import snapshot.StringValueNode
import com.google.firebase.database.DatabaseException

/**
 * Stand-in for shrunk helpers of several libraries under the name AdUtils uses (no jar has them): the database's
 * node of a plain value, a checked int sum, and the UI toolkit's materializer of a modifier.
 */
object Utilities {
    /** [value] as a database node with [priority]: numbers, strings, booleans, server values and maps of them. */
    @JvmStatic
    fun nodeFromValue(value: Any?, priority: SnapshotNode): SnapshotNode = when (value) {
        null -> EmptySnapshotNode.EMPTY
        is Int, is Long, is Short, is Byte -> LongValueNode((value as Number).toLong(), priority)
        is Number -> DoubleValueNode(value.toDouble(), priority)
        is String -> StringValueNode(value, priority)
        is Boolean -> BooleanValueNode(value, priority)
        is Map<*, *> -> if (value.containsKey(".sv")) DeferredNode(value, priority) else
            ChildrenNode(value.entries.associate { ChildName(it.key.toString()) to nodeFromValue(it.value, EmptySnapshotNode.EMPTY) }, priority)
        else -> throw DatabaseException("Failed to parse node with class " + value.javaClass)
    }

    @JvmStatic
    fun checkedAdd(a: Int, b: Int): Int = Math.addExact(a, b)
}
