package au

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/** A shrunk close handler of a library under a renamed package (not served): kind 12 removes the observer from the lifecycle. */
class l_2(@JvmField val kind: Int, @JvmField val lifecycle: Lifecycle, @JvmField val observer: LifecycleObserver) : () -> Unit {
    override fun invoke() {
        if (kind == 12) lifecycle.removeObserver(observer)
    }
}
