package app.fontscale

import app.layout.BuildResult
import app.layout.PackIdentity

/** Places [root] at the origin; [kind] selects which placement call is used. */
class LayoutApplier(
    private val root: PackIdentity,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(window: Any?): Any? {
        // Kind 8 uses the defaults call. Kinds 4, 6, 7 and any unlisted kind use place at the
        // origin.
        when (kind) {
            0, 1, 2, 3, 5 -> BuildResult.placeRelative(window as BuildResult, root, 0, 0)
            8 -> BuildResult.placeWithDefaults(window as BuildResult, root)
            else -> BuildResult.place(window as BuildResult, root, 0, 0)
        }
        return Unit
    }
}
