package composition

import changes.OperationList

/** Stand-in for the UI toolkit's composer under a shrunk name no jar has (not served, not rebuilt): only the state its callers swap. */
class CompositionEngine {
    /** Where recorded changes go, and whether recording is on. */
    class ChangeListWriter {
        @JvmField var target = OperationList()
        @JvmField var active = true
    }

    @JvmField val changeListWriter = ChangeListWriter()
    @JvmField var localScope: LocalScope? = null
    @JvmField var groupCounts: IntArray? = null
    @JvmField var virtualGroupCounts: IntArray? = null
}
