package modifiers

import composables.ContentLambda
import ui.UiModifier

/** Stand-in for the UI toolkit's modifier materializer under the name the tree uses (no jar has it): hands [modifier] to the node being built. */
object ModifierUtils {
    @JvmStatic
    fun materializerOf(modifier: UiModifier): ContentLambda = ContentLambda { node, _, _ ->
        (node as? nodes.LayoutNodeValues)?.values?.put("modifier", modifier)
        Unit
    }
}
