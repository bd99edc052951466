package materialize

import runtime.GroupComposer
import ui.ComposedModifier
import ui.UiModifier

/** Stand-in for the UI toolkit's fold step that materializes a modifier chain (no jar has it under this name): composed elements are made now. */
class ModifierFoldStep(private val composer: GroupComposer, private val kind: Int) : (Any?, UiModifier) -> Any? {
    override fun invoke(acc: Any?, element: UiModifier): Any? =
        (acc as UiModifier).then(if (element is ComposedModifier) element.factory(composer) else element)
}
