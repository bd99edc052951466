package layout

import runtime.GroupComposer

/* Stand-ins for the UI toolkit's row layout under the names the compose/lambdas copies use (no jar has them). */

/** Padding values (ContentPadding) under this name. */
typealias Insets = ContentPadding

/** How a row spaces its children along its axis. */
class Arrangement(@JvmField val name: String)

object Arrangements {
    @JvmField val center = Arrangement("center")
}

/** A row's policy: children side by side, spaced by [arrangement]. */
class RowPolicy(@JvmField val arrangement: Arrangement) : LayoutPolicy

object RowPolicies {
    @JvmStatic
    fun measurePolicy(arrangement: Arrangement, composer: GroupComposer, changed: Int): LayoutPolicy = RowPolicy(arrangement)
}

/** The receiver of a row's content. */
class RowScopeImpl private constructor() {
    companion object {
        @JvmField val instance = RowScopeImpl()
    }
}
