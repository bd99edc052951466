package flowops

import kotlinx.coroutines.flow.Flow

/** Stand-in for a flow helper of the Moloco SDK under a name no jar has: the flow as one of any values. */
object FlowOps {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun adapt(flow: Flow<*>): Flow<Any?> = flow as Flow<Any?>
}
