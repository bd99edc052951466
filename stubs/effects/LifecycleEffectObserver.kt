package effects

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.i0_2

/**
 * Stand-in for the lifecycle effects' observer of the Compose lifecycle library under the name the tree gives it (no jar
 * has it): on resume the effect runs in its scope and what it gives back (a function run on pause) is kept in [result];
 * on pause that function runs.
 */
class LifecycleEffectObserver(
    private val scope: Any?,
    private val result: i0_2,
    private val effect: (Any?) -> Any?,
    private val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> result.c = effect(scope)
            Lifecycle.Event.ON_PAUSE -> (result.c as? Function0<*>)?.invoke()
            else -> {}
        }
    }
}
