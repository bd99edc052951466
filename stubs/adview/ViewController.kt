package adview

/** Stand-in for the in-tree ad SDK's ad view controller under the name the tree uses (not in the tree): collapses an expanded ad. */
open class ViewController {
    @JvmField var expanded = false

    fun collapse() {
        expanded = false
    }
}
