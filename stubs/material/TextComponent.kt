package material

import nodes.LayoutNodeValues
import nodes.NodeOps
import runtime.ComposeEffects
import runtime.GroupComposer
import textalign.TextAlignValue
import ui.UiModifier

/* Stand-ins for the UI toolkit's material text and type scale under the names AdUtils uses (no jar has them). */

/** The text styles of a theme; the label style is the one small labels use. */
class TypeScale(@JvmField val labelStyle: Any?)

object TypeScaleLocal {
    /** The key of the local that holds the theme's [TypeScale]. */
    @JvmField val LOCAL: Any = "typography"
}

object TextComponent {
    private fun setter(name: String): (Any?, Any?) -> Unit = { node, value -> (node as? LayoutNodeValues)?.values?.put(name, value) }

    private val setText = setter("text")
    private val setModifier = setter("modifier")
    private val setColor = setter("color")
    private val setSize = setter("fontSize")
    private val setAlign = setter("textAlign")
    private val setMaxLines = setter("maxLines")
    private val setStyle = setter("style")

    /** A text node: [text] with its modifier, colour, size, alignment, line limit and style handed to it. */
    @JvmStatic
    fun text(
        text: String, modifier: UiModifier, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        letterSpacing: Long, textAlign: TextAlignValue?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, onTextLayout: Any?, style: Any?, composer: GroupComposer, changed: Int, changed1: Int, defaults: Int,
    ) {
        composer.startNode()
        if (composer.inserting) composer.createNode(NodeOps.factory) else composer.useNode()
        ComposeEffects.setNodeValue(text, composer, setText)
        ComposeEffects.setNodeValue(modifier, composer, setModifier)
        ComposeEffects.setNodeValue(color, composer, setColor)
        ComposeEffects.setNodeValue(fontSize, composer, setSize)
        ComposeEffects.setNodeValue(textAlign, composer, setAlign)
        ComposeEffects.setNodeValue(maxLines, composer, setMaxLines)
        ComposeEffects.setNodeValue(style, composer, setStyle)
        composer.endGroup(true)
    }
}
