package expand

/** Stand-in for the in-tree ad SDK's expand state under the name the tree uses (not in the tree): whether the ad is expanded and its dialog. */
class ExpandState {
    @JvmField var expanded = false
    @JvmField var dialog: Any? = null
}
