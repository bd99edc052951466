package app.worlds

import composables.ContentLambda
import ui.UiModifier

/** Stand-in for the UI toolkit's modifier materializing step under this name (no jar has it): the content that hands [modifier] to the node being built. */
object ModifierMaterializer {
    @JvmStatic
    fun of(modifier: UiModifier): ContentLambda = ContentLambda { node, composer, _ ->
        runtime.ComposeEffects.setNodeValue(modifier, composer) { _: Any?, _: Any? -> node }
        node
    }
}
