package app.buildings

import kotlin.jvm.internal.Ref

class PendingRequestQueue {
    @JvmField val lock = Any()
    @JvmField var state = CatalogState.UNINITIALIZED
    var nextId = 1L
    @JvmField val callbacks = LinkedHashMap<Long, (Boolean) -> Unit>()
    /** Wakes the waiting callbacks once the catalog's load ended: fire() with true, reset() (it failed) with false. */
    val onReady = ReadySignal()

    inner class ReadySignal {
        fun fire() = release(true)

        fun reset() = release(false)

        private fun release(ready: Boolean) {
            val waiting = callbacks.values.toList()
            callbacks.clear()
            waiting.forEach { it(ready) }
        }
    }

    /**
     * In UNINITIALIZED or INITIALIZING the callback is stored under a new id. READY and ERROR call it at once
     * with true or false.
     */
    fun runWhenReady(callback: (Boolean) -> Unit): WorldExportCallback {
        val registrationId = Ref.LongRef()
        val immediateState = synchronized(lock) { when (state) {
            CatalogState.UNINITIALIZED,CatalogState.INITIALIZING -> { registrationId.element = nextId++
            callbacks[registrationId.element]=callback
                null }
            CatalogState.READY -> true
            CatalogState.ERROR -> false } }
        // Called outside the lock, so the callback may re-enter this queue.
        immediateState?.let { callback(it) }
        // Ids start at 1, so for an immediate call the id is 0 and removal does nothing.
        return WorldExportCallback { synchronized(lock) { callbacks.remove(registrationId.element) } }
    }
}
