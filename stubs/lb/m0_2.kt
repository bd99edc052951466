package lb

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.p_2
import composables.ContentLambda
import modifiers.ModifierUtils
import nodes.LayoutNodeValues
import nodes.NodeOps
import runtime.ComposeEffects
import runtime.GroupComposer
import ui.UiModifier

/** Stand-in for Moloco SDK and Compose UI helpers under a shrunk name no jar has: a modifier's materializer (v, the stand-in's) and the web view part's content (f, a node with the part and its modifier). */
object m0_2 {
    private fun setter(name: String): (Any?, Any?) -> Unit = { node, value -> (node as? LayoutNodeValues)?.values?.put(name, value) }

    private val setPart = setter("part")
    private val setModifier = setter("modifier")

    @JvmStatic
    fun v(modifier: UiModifier): ContentLambda = ModifierUtils.materializerOf(modifier)

    @JvmStatic
    fun f(part: p_2, modifier: UiModifier, composer: GroupComposer, changed: Int) {
        composer.startNode()
        if (composer.inserting) composer.createNode(NodeOps.factory) else composer.useNode()
        ComposeEffects.setNodeValue(part, composer, setPart)
        ComposeEffects.setNodeValue(modifier, composer, setModifier)
        composer.endGroup(true)
    }
}
