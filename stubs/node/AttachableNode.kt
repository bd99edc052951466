package node

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Stand-in for a UI toolkit node under a name no jar has (Compose's node internals, not served under this name): whether
 * it is attached, the scope its work runs in while attached (made on first use), and whether its work must be dispatched.
 */
abstract class AttachableNode {
    @JvmField var attached: Boolean = false
    private var nodeScope: CoroutineScope? = null

    fun getScope(): CoroutineScope = nodeScope ?: MainScope().also { nodeScope = it }

    abstract fun isDispatchNeeded(): Boolean
}
