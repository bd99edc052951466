package androidx.compose.foundation

import ui.NamedModifier
import ui.UiModifier

/** Stand-in for the UI toolkit's background modifier under a shrunk name no jar has. */
object a_2 {
    @JvmStatic
    fun b(modifier: UiModifier, color: Long, shape: Any?): UiModifier = modifier.then(NamedModifier("background", listOf(color, shape)))
}
