package c8

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.channels.ProducerScope

/** A shrunk lifecycle observer of a library under a renamed package (not served): sends each lifecycle event on. */
class a_2(@JvmField val scope: ProducerScope<Any?>, @JvmField val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        scope.trySend(event)
    }
}
