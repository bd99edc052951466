package snapshots

/**
 * Stand-in for the UI toolkit's global snapshot state under the name the tree uses (its own is internal): the observers
 * of applied changes, under [lock]; advancing the global snapshot hands them its changes.
 */
object Snapshots {
    @JvmField val lock = Any()
    @JvmField var applyObservers: List<(Set<Any>, Any?) -> Unit> = emptyList()
    @JvmField val changed = HashSet<Any>()
    @JvmField val emptyLambda: (Any?) -> Unit = {}

    /** Ends the global snapshot: [block] sees it, and the observers get what changed in it. */
    fun advanceGlobalSnapshot(block: (Any?) -> Unit) {
        val (observers, changes) = synchronized(lock) {
            val changes = changed.toSet()
            changed.clear()
            block(changes)
            applyObservers to changes
        }
        if (changes.isNotEmpty()) observers.forEach { it(changes, null) }
    }
}
