package shared

/** Stand-in for the in-tree ad SDK's collapse controller under the name the tree uses (not in the tree): its owner and expand state. */
open class CollapseController(@JvmField val owner: Any?) {
    @JvmField var expandState: Any? = null
}
