package app.fontscale

import androidx.compose.ui.layout.Placeable

/** Places [root] at the origin; [kind] selects which placement call is used. */
class LayoutApplier(
    private val root: Placeable,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(window: Any?): Any? {
        // Kind 8 uses the defaults call. Kinds 4, 6, 7 and any unlisted kind use place at the
        // origin.
        when (kind) {
            0, 1, 2, 3, 5 -> with(window as Placeable.PlacementScope) { root.placeRelative(0, 0) }
            8 -> with(window as Placeable.PlacementScope) { root.placeRelative(0, 0) }
            else -> with(window as Placeable.PlacementScope) { root.place(0, 0) }
        }
        return Unit
    }
}
