package pointer

import functions.SuspendFunction
import ui.UiModifier

/** Stand-in for the UI toolkit's pointer input modifier under the name the tree uses (no jar has it): [modifier] with a handler of touch input. */
object PointerModifiers {
    class PointerInputModifier(@JvmField val handler: SuspendFunction) : UiModifier

    @JvmStatic
    fun pointerInput(modifier: UiModifier, handler: SuspendFunction): UiModifier = modifier.then(PointerInputModifier(handler))
}
