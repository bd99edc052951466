package updaters

import runtime.GroupComposer

/** Stand-in for the UI toolkit's node updater step under this name (no jar has it): [value] handed to [setter] while the node is new or the value changed; the composer goes on. */
object UpdaterHelper {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun setAndWrap(composer: GroupComposer, value: Any?, setter: Any?, result: Any?): Any? {
        if (composer.inserting || composer.changed(value)) (setter as? (Any?, Any?) -> Any?)?.invoke(composer, value)
        return result
    }
}
