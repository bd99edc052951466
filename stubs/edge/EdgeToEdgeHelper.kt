package edge

import nodes.LayoutNodeValues
import nodes.NodeOps
import runtime.ComposeEffects
import runtime.GroupComposer
import ui.UiModifier

/**
 * Stand-in for the UI toolkit's Android view host (AndroidView) under a name no jar has (the served one takes the
 * served composer, not the composer stand-in): a layout node that holds the view factory, its modifier and the
 * block that updates the view.
 */
object EdgeToEdgeHelper {
    private fun setter(name: String): (Any?, Any?) -> Unit = { node, value -> (node as? LayoutNodeValues)?.values?.put(name, value) }

    private val setFactory = setter("factory")
    private val setModifier = setter("modifier")
    private val setUpdate = setter("update")

    @JvmStatic
    fun apply(factory: Function1<*, *>, modifier: UiModifier, update: Function1<*, *>, composer: GroupComposer, changed: Int) {
        composer.startNode()
        if (composer.inserting) composer.createNode(NodeOps.factory) else composer.useNode()
        ComposeEffects.setNodeValue(factory, composer, setFactory)
        ComposeEffects.setNodeValue(modifier, composer, setModifier)
        ComposeEffects.setNodeValue(update, composer, setUpdate)
        composer.endGroup(true)
    }
}
