package runtime

/** Stand-ins for the UI toolkit's state and effect helpers under the name AdUtils uses (no jar has them). */
object RuntimeHelpers {
    @JvmStatic
    fun mutableValueOf(value: Any?): MutableValue = MutableValue(value)

    /** Remembers the effect [block] (a suspend block) under [key]; it is replaced when the key changes. */
    @JvmStatic
    fun runEffect(key: Any?, composer: GroupComposer, block: Function2<Any?, Any?, Any?>) {
        if (composer.changed(key) || composer.rememberedValue() === ComposerMarkers.empty) composer.updateRememberedValue(block)
    }

    /** Remembers the disposable effect [effect] under [key], as [runEffect]. */
    @JvmStatic
    fun disposableEffect(key: Any?, effect: Function1<Any?, Any?>, composer: GroupComposer) {
        if (composer.changed(key) || composer.rememberedValue() === ComposerMarkers.empty) composer.updateRememberedValue(effect)
    }
}
