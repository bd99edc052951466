package app.tagged

import flow.ReadableState
import kotlinx.coroutines.CoroutineScope

/**
 * Stand-in for the Moloco SDK's decoration countdown under a shrunk name no jar has (not in the tree): made in its scope
 * with its length, its state (e) holds the seconds left; c stops it, leaving nothing left.
 */
class j_2(@JvmField val scope: CoroutineScope, seconds: Int) {
    @JvmField val e: State = State(seconds)

    fun c() {
        e.left = 0
    }

    /** The seconds left. */
    class State(@JvmField @Volatile var left: Int) : ReadableState {
        override fun getValue(): Any = left
    }
}
