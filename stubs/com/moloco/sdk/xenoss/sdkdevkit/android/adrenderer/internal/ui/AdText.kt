package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import nodes.LayoutNodeValues
import nodes.NodeOps
import runtime.ComposeEffects
import runtime.GroupComposer
import text.TextStyleSpec
import ui.UiModifier

/** Stand-in for the Moloco SDK's ad text composable under a name no jar has (not served): a text node with its style and modifier. */
object AdText {
    private fun setter(name: String): (Any?, Any?) -> Unit = { node, value -> (node as? LayoutNodeValues)?.values?.put(name, value) }

    private val setText = setter("text")
    private val setStyle = setter("style")
    private val setModifier = setter("modifier")

    @JvmStatic
    fun Content(text: String, style: TextStyleSpec, modifier: UiModifier, composer: GroupComposer, changed: Int) {
        composer.startNode()
        if (composer.inserting) composer.createNode(NodeOps.factory) else composer.useNode()
        ComposeEffects.setNodeValue(text, composer, setText)
        ComposeEffects.setNodeValue(style, composer, setStyle)
        ComposeEffects.setNodeValue(modifier, composer, setModifier)
        composer.endGroup(true)
    }
}
