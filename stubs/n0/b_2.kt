@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package n0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.node.ComposeUiNode

/** Stand-in for a Compose runtime helper under a shrunk name that no jar has: the composables it was handed are recorded. */
object b_2 {
    @JvmField val recorded = ArrayList<Any?>()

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
