package lambdas

import interaction.ContentDrawScope
import kotlinx.coroutines.CoroutineScope
import ripple.RippleEntry
import ripple.StateRippleNode
import kotlin.coroutines.Continuation

/**
 * Stand-in for a merged coroutine class under this name (not in the tree), the kind that the ripple node launches
 * (2): runs one ripple's animation, then drops it from the node's ripples.
 */
class RippleCoroutine(
    @JvmField val entry: RippleEntry,
    @JvmField val node: StateRippleNode,
    @JvmField val interaction: ContentDrawScope,
    completion: Continuation<*>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            entry.animate()
        } finally {
            node.ripples.remove(interaction)
        }
    }
}
