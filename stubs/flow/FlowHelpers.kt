package flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

/** Stand-in for the coroutine library's flow collector under this name (no jar has it). */
object FlowHelpers {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launchIn(flow: Any, scope: CoroutineScope): Job = (flow as Flow<Any?>).launchIn(scope)
}
