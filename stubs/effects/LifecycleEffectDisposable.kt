package effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.i0_2

/**
 * Stand-in for the lifecycle effects' disposal of the Compose lifecycle library under the name the tree gives it (no jar
 * has it): removes the observer and runs the pause function the effect left in [result].
 */
class LifecycleEffectDisposable(
    private val kind: Int,
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver,
    private val result: i0_2,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
        (result.c as? Function0<*>)?.invoke()
    }
}
