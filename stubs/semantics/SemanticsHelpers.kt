package semantics

import ui.NamedModifier
import ui.UiModifier

/** Stand-in for the UI toolkit's semantics modifier under this name (no jar has it): [properties] set the element's semantics. */
object SemanticsHelpers {
    @JvmStatic
    fun applySemantics(modifier: UiModifier, properties: Function1<Any?, Any?>): UiModifier =
        modifier.then(NamedModifier("semantics", listOf(properties)))
}
