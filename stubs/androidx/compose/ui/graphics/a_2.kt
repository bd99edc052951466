package androidx.compose.ui.graphics

import ui.NamedModifier
import ui.UiModifier

/** Stand-in for the UI toolkit's clip modifier under a shrunk name no jar has. */
object a_2 {
    @JvmStatic
    fun c(modifier: UiModifier, shape: Any?, flags: Int): UiModifier = modifier.then(NamedModifier("clip", listOf(shape)))
}
