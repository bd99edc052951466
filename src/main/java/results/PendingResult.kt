package results

import kotlinx.coroutines.CompletableDeferred

/** A result a waiting caller gets once it is complete (screen/c_2 kind 21 completes it with the host's export result). */
class PendingResult {
    /** What the waiting caller awaits. */
    @JvmField val result = CompletableDeferred<Any?>()

    fun complete(value: Any?): Boolean = result.complete(value)
}
