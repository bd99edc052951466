package androidx.compose.foundation.layout

import ui.NamedModifier
import ui.UiModifier

/** Stand-in for the UI toolkit's size modifiers under a shrunk name no jar has: a fixed size in dp, and the whole parent (b). */
object b_2 {
    @JvmField val b: UiModifier = NamedModifier("fillMaxSize", listOf(1f))

    @JvmStatic
    fun i(modifier: UiModifier, size: Float): UiModifier = modifier.then(NamedModifier("size", listOf(size)))
}
