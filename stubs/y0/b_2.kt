package y0

/**
 * Stand-in for the UI toolkit's composition tooling hook under a shrunk name no jar has (not served, not rebuilt):
 * the composer (c) whose slot table (c) a node is looked up in, only the members the app's merged lambda reads.
 */
class b_2(@JvmField val c: Composer) {
    /** The composer: its slot table (c), whether it keeps source information (B), and its current trace (E). */
    class Composer(@JvmField val c: Table, @JvmField val B: Boolean) {
        @JvmField val trace = ArrayList<Any?>()

        fun E(): List<Any?> = trace
    }

    /** Groups of five ints each (the last: where the group's slots start) and the slots they hold. */
    class Table(@JvmField val groups: IntArray, @JvmField val slots: Array<Any?>, @JvmField val nodes: Map<Int, Any?>) {
        /** The number of groups. */
        @JvmField val d: Int = groups.size / 5

        /** Opens a reader over the table. */
        fun c(): Reader = Reader(this)
    }

    /** Reads a table's groups: b the group fields, c the group count, e the slot count. */
    class Reader(private val table: Table) {
        @JvmField val b: IntArray = table.groups
        @JvmField val c: Int = table.d
        @JvmField val e: Int = table.slots.size
        @JvmField var closed = false

        /** Whether the group is a node's group. */
        fun l(group: Int): Boolean = table.nodes.containsKey(group)

        /** The node of a node's group. */
        fun n(group: Int): Any? = table.nodes[group]

        /** The slot at index [slot] of the group. */
        fun h(group: Int, slot: Int): Any? = table.slots.getOrNull(b[group * 5 + 4] + slot)

        /** Closes the reader. */
        fun c() {
            closed = true
        }
    }
}
