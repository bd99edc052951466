package e2

import ui.NamedModifier
import ui.UiModifier

/** Stand-in for the Compose UI's semantics modifier under a shrunk name no jar has: the modifier stand-in with the properties block. */
object j_2 {
    @JvmStatic
    fun a(modifier: UiModifier, properties: Function1<*, *>): UiModifier = modifier.then(NamedModifier("semantics", listOf(properties)))
}
