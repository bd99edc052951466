package androidx.compose.foundation

import ui.NamedModifier
import ui.UiModifier

/** Stand-in for the UI toolkit's background modifier under a shrunk name no jar has. */
object a_2 {
    /** The clickable modifier: the modifier followed by its click handler. */
    @JvmStatic
    fun e(modifier: UiModifier, interactionSource: Any?, onClick: Function0<*>, defaults: Int): UiModifier =
        modifier.then(NamedModifier("clickable", listOf(onClick)))

    @JvmStatic
    fun b(modifier: UiModifier, color: Long, shape: Any?): UiModifier = modifier.then(NamedModifier("background", listOf(color, shape)))

    /** The Moloco web view ad's background: handed on to the served Compose (a packed colour, as `Color.value` holds it). */
    @JvmStatic
    fun b(modifier: androidx.compose.ui.Modifier, color: Long, shape: androidx.compose.ui.graphics.Shape): androidx.compose.ui.Modifier =
        modifier.background(androidx.compose.ui.graphics.Color(color.toULong()), shape)
}
