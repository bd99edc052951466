package runtime

/** Stand-in for the UI toolkit's slot table writer under this name (no jar has it): the group it is in and the end of that group. */
interface GroupWriter {
    val parent: Int
    val currentEnd: Int

    fun skipGroup()

    fun isNode(group: Int): Boolean

    fun endGroup()
}

/** Stand-in for the UI toolkit's node applier under this name (no jar has it): moves back to the parent node. */
interface NodeApplier {
    fun up()
}
