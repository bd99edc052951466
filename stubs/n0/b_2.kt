@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package n0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.node.ComposeUiNode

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

    /** A node's property set while it is made or when it changed (Compose's `Updater.set`), through the composer's public calls. */
    @JvmStatic fun <T, V> s(value: V, composer: Composer, block: T.(V) -> Unit) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block)
        }
    }

    /** The node updater that a modifier's materializer takes, boxed (its constructor is the runtime's own). */
    @JvmStatic fun updater(composer: Composer): Any = SkippableUpdater<ComposeUiNode>(composer)
}
