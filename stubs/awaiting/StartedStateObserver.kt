package awaiting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Stand-in for the lifecycle library's internal observer under this name (no jar has it): resumes the waiting
 * coroutine once, when its lifecycle reaches STARTED.
 */
class StartedStateObserver(private val continuation: Continuation<Unit>) : LifecycleEventObserver {
    private var resumed = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (!resumed && source.lifecycle.currentState >= Lifecycle.State.STARTED) {
            resumed = true
            continuation.resume(Unit)
        }
    }
}
