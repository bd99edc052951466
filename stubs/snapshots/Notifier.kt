package snapshots

import java.util.concurrent.atomic.AtomicReference

/** A shrunk class of a library under a renamed package that no jar has: a snapshot state observer: the changes waiting to be handled ([pendingChanges]), [drain] handles them and [executor] schedules the next pass. */
open class Notifier(@JvmField val executor: Any?) {
    @JvmField val pendingChanges = AtomicReference<Any?>(null)
    @JvmField val handled = ArrayList<Any?>()

    /** Handles the pending changes; true when any were handled. */
    fun drain(): Boolean {
        val changes = pendingChanges.getAndSet(null) ?: return false
        handled.add(changes)
        return true
    }
}
