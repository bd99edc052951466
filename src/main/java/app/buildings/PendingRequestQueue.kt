package app.buildings

import kotlin.jvm.internal.Ref

class PendingRequestQueue {
    val lock = Any()
    var state = CatalogState.NEW
    var nextId = 1L
    val callbacks = LinkedHashMap<Long, (Boolean) -> Unit>()
    /**
     * In NEW or PENDING the callback is stored under a new id. CACHED and EMPTY call it at once
     * with true or false.
     */
    fun runWhenReady(callback: (Boolean) -> Unit): WorldExportCallback {
        val registrationId = Ref.LongRef()
        val immediateState = synchronized(lock) { when (state) {
            CatalogState.NEW,CatalogState.PENDING -> { registrationId.element = nextId++
            callbacks[registrationId.element]=callback
                null }
            CatalogState.CACHED -> true
            CatalogState.EMPTY -> false } }
        // Called outside the lock, so the callback may re-enter this queue.
        immediateState?.let { callback(it) }
        // Ids start at 1, so for an immediate call the id is 0 and removal does nothing.
        return WorldExportCallback { synchronized(lock) { callbacks.remove(registrationId.element) } }
    }
}
