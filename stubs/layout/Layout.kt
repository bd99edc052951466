package layout

import runtime.ComposerMarkers
import runtime.GroupComposer
import ui.ContentAlignment

/* Stand-ins for the UI toolkit's layout types under the names the tree uses (no jar has them). */

/** Padding around content, in dp. */
class ContentPadding(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float)

/** How a layout places its children. */
interface LayoutPolicy

/** A box's policy: children at [alignment]; [propagateMinConstraints] hands the box's minimum size on. */
class BoxPolicy(@JvmField val alignment: ContentAlignment, @JvmField val propagateMinConstraints: Boolean) : LayoutPolicy

object BoxPolicies {
    @JvmStatic
    fun rememberPolicy(alignment: ContentAlignment, propagateMinConstraints: Boolean, composer: GroupComposer, changed: Int): LayoutPolicy {
        val kept = composer.rememberedValue()
        if (kept is BoxPolicy && kept.alignment == alignment && kept.propagateMinConstraints == propagateMinConstraints) return kept
        val policy = BoxPolicy(alignment, propagateMinConstraints)
        if (kept === ComposerMarkers.empty || kept is BoxPolicy) composer.updateRememberedValue(policy)
        return policy
    }
}
