package channel

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Stand-in for the coroutine channel's buffer under this name (internal to the library): items queued in order; once
 * closed it takes no more, and after its items poll hands out the [ClosedToken], then null.
 */
class ResultQueue {
    private val items = ConcurrentLinkedQueue<Any>()
    @Volatile private var closed: ClosedToken? = null
    @Volatile private var tokenTaken = false

    fun offer(item: Any): Boolean = closed == null && items.add(item)

    fun close(cause: Throwable?, cancel: Boolean): Boolean {
        if (closed != null) return false
        closed = ClosedToken(cause)
        if (cancel) items.clear()
        return true
    }

    fun poll(): Any? {
        items.poll()?.let { return it }
        val token = closed ?: return null
        if (tokenTaken) return null
        tokenTaken = true
        return token
    }
}
