package n0

/** Stand-in for a Compose runtime helper under a shrunk name that no jar has: the composables it was handed are recorded. */
object b_2 {
    @JvmField val recorded = ArrayList<Any?>()

    /** app.common.EdgeToEdgeHelper (the composer stand-in's helpers): hands [value] to the node being built through [setter]. */
    @JvmStatic fun s(value: Any?, composer: p_2, setter: Any?) = runtime.ComposeEffects.setNodeValue(value, composer, setter)

    /** The launched effect [block] under [key]. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun f(key: Any?, composer: p_2, block: Function2<*, *, *>) =
        runtime.RuntimeHelpers.runEffect(key, composer, block as Function2<Any?, Any?, Any?>)

    /** The disposable effect [effect] under [key]. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun d(key: Any?, effect: Function1<*, *>, composer: p_2) =
        runtime.RuntimeHelpers.disposableEffect(key, effect as Function1<Any?, Any?>, composer)

    /** The flow's current value as a state. */
    @JvmStatic fun j(flow: kotlinx.coroutines.flow.StateFlow<*>, composer: p_2, changed: Int): androidx.compose.runtime.State<Any?> =
        androidx.compose.runtime.mutableStateOf(flow.value)

    @JvmStatic fun a(scope: l1_2, content: v0.d_2, composer: p_2, changed: Int) {
        recorded.add(listOf(scope, content, composer, changed))
    }

    /** The changed flags as handed on to a composable. */
    @JvmStatic fun v(flags: Int): Int = flags
}
