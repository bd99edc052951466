package runtime

/** Stand-in for the UI toolkit's node updater set step under this name (no jar has it): ComposeEffects.setNodeValue. */
object NodeUpdater {
    @JvmStatic
    fun set(value: Any?, composer: GroupComposer, setter: Any?) = ComposeEffects.setNodeValue(value, composer, setter)
}
