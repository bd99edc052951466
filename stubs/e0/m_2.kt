package e0

import layout.BoxPolicies
import layout.LayoutPolicy
import runtime.GroupComposer
import ui.ContentAlignment

/** Stand-in for the Compose layout's box policy helper under a shrunk name no jar has: the box policy stand-in remembered (layout.BoxPolicies). */
object m_2 {
    @JvmStatic
    fun e(alignment: ContentAlignment, propagateMinConstraints: Boolean, composer: GroupComposer, changed: Int): LayoutPolicy =
        BoxPolicies.rememberPolicy(alignment, propagateMinConstraints, composer, changed)
}
