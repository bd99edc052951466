package yads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): the lifecycle events it was handed are recorded. */
open class sc4 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmStatic fun a(target: sc4, source: LifecycleOwner, event: Lifecycle.Event) {
            target.calls.add(listOf(source, event))
        }
    }
}
