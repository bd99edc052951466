package androidx.compose.foundation.layout

import androidx.compose.ui.unit.dp
import ui.NamedModifier
import ui.UiModifier

/** Stand-in for the UI toolkit's size modifiers under a shrunk name no jar has: a fixed size in dp, and the whole parent (b). */
object b_2 {
    /** Padding on every side, in dp. */
    @JvmStatic
    fun h(modifier: UiModifier, padding: Int): UiModifier = modifier.then(NamedModifier("padding", listOf(padding.toFloat())))

    @JvmField val b: UiModifier = NamedModifier("fillMaxSize", listOf(1f))

    /** Padding on every side, in dp (the Moloco native ad's playback controls). */
    @JvmStatic
    fun f(modifier: androidx.compose.ui.Modifier, padding: Float): androidx.compose.ui.Modifier = modifier.padding(padding.dp)

    @JvmStatic
    fun i(modifier: UiModifier, size: Float): UiModifier = modifier.then(NamedModifier("size", listOf(size)))

    /** compose/lambdas: a minimum size in dp. */
    @JvmStatic
    fun a(minWidth: Float, minHeight: Float): UiModifier = NamedModifier("defaultMinSize", listOf(minWidth, minHeight))

    /** compose/lambdas: [modifier] with [padding] inside it. */
    @JvmStatic
    fun e(modifier: UiModifier, padding: layout.ContentPadding): UiModifier = modifier.then(NamedModifier("padding", listOf(padding)))
}
