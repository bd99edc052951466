package k0

import nodes.LayoutNodeValues
import nodes.NodeOps
import runtime.ComposeEffects
import runtime.GroupComposer
import ui.UiModifier

/** Stand-in for the Compose material icon under a shrunk name no jar has: a node with its painter, description, modifier and tint. */
object q_2 {
    private fun setter(name: String): (Any?, Any?) -> Unit = { node, value -> (node as? LayoutNodeValues)?.values?.put(name, value) }

    private val setPainter = setter("painter")
    private val setDescription = setter("contentDescription")
    private val setModifier = setter("modifier")
    private val setTint = setter("tint")

    @JvmStatic
    fun a(painter: Any?, contentDescription: String?, modifier: UiModifier, tint: Long, composer: GroupComposer, changed: Int) {
        composer.startNode()
        if (composer.inserting) composer.createNode(NodeOps.factory) else composer.useNode()
        ComposeEffects.setNodeValue(painter, composer, setPainter)
        ComposeEffects.setNodeValue(contentDescription, composer, setDescription)
        ComposeEffects.setNodeValue(modifier, composer, setModifier)
        ComposeEffects.setNodeValue(tint, composer, setTint)
        composer.endGroup(true)
    }
}
