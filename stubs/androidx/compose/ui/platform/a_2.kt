package androidx.compose.ui.platform

import ui.UiModifier

/** Stand-in for the UI toolkit's test tag modifier under a shrunk name no jar has: [modifier] tagged with [tag]. */
object a_2 {
    class TestTag(@JvmField val tag: String) : UiModifier

    @JvmStatic
    fun a(modifier: UiModifier, tag: String): UiModifier = modifier.then(TestTag(tag))
}
