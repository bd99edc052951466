package app.ui

/** A text field's end icon of a UI library, under the shrunk name the tree gives it (its class is not in the tree): how often it was refreshed. */
open class PatternHolder {
    @JvmField var refreshes = 0

    open fun refresh() {
        refreshes++
    }
}
