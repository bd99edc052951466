package constraints

/**
 * Stand-in for the work library's broadcast constraint tracker under this name (its trackers are internal): the
 * constraint kind (0 charging, 1 battery not low, else storage not low) and its state, with listeners told of changes.
 */
class BroadcastConstraintTracker(val type: Int) {
    var state: Boolean? = null
        private set
    val listeners = ArrayList<(Boolean) -> Unit>()

    fun setState(value: Boolean) {
        if (state == value) return
        state = value
        listeners.toList().forEach { it(value) }
    }
}
