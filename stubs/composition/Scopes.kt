package composition

/* Stand-ins for the UI toolkit's composition types under shrunk names no jar has (not served, not rebuilt). */

/** The values provided to a part of the composition. */
class LocalScope

/** Content moved between compositions. */
class ContentReference

/** A fixed mark on a group: where it stands in the slot table. */
class GroupAnchor(@JvmField var location: Int)

/** Reads groups in order from the current one. */
class GroupReader(@JvmField var currentGroup: Int = 0) {
    fun indexOf(anchor: GroupAnchor): Int = anchor.location

    fun advanceBy(amount: Int) {
        currentGroup += amount
    }

    /** The groups' slots, one a group. */
    @JvmField var groups: Array<Any?> = emptyArray()

    fun slotFor(group: Int, groups: Array<Any?>): Any? = groups.getOrNull(group)
}
