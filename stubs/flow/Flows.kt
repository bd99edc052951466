package flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** Stand-in for a library internal under a name no jar has: a flow shared as a state flow, through kotlinx.coroutines. */
object Flows {
    @JvmStatic
    fun stateIn(flow: Any?, scope: CoroutineScope, started: WhileSubscribed, initial: Any?): StateFlow<Any?> {
        @Suppress("UNCHECKED_CAST")
        return (flow as Flow<Any?>).stateIn(scope, SharingStarted.WhileSubscribed(started.stopTimeoutMillis), initial)
    }
}
