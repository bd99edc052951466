package saveable

import runtime.ComposerMarkers
import runtime.GroupComposer

/** Stand-in for the UI toolkit's saved-state remember under this name (no jar has it): the kept value, else [init]'s. */
object SaveableHelpers {
    @JvmStatic
    fun rememberSaved(inputs: Array<Any?>, init: Function0<Any?>, composer: GroupComposer, changed: Int): Any? {
        var value = composer.rememberedValue()
        if (value === ComposerMarkers.empty) {
            value = init()
            composer.updateRememberedValue(value)
        }
        return value
    }
}
