package sync

import query.QueryView

/*
 * Stand-ins for the realtime database client's sync internals under the names the tree uses (the database is not
 * served): a path, a sync point with its views, the sync tree that starts and stops listens, the repository with its
 * connection, and the auth token listener.
 */

/** A path of keys from the root. */
class Path(@JvmField val keys: List<String>) {
    fun isEmpty(): Boolean = keys.isEmpty()
}

/** The views kept at one path; the complete one, when there is one, covers the others. */
class SyncPoint(private val viewList: ArrayList<QueryView>) {
    fun views(): ArrayList<QueryView> = viewList

    fun hasCompleteView(): Boolean = viewList.any { it.complete }

    fun completeView(): QueryView = viewList.first { it.complete }
}

/** Starts and stops server listens. */
interface ListenProvider {
    fun stopListening(spec: Any?)
}

/** The tree of sync points: the listens it holds and their tags. */
class SyncTree(@JvmField val listenProvider: ListenProvider) {
    @JvmField val tags = HashMap<Any?, Long>()

    fun removeTags(spec: Any?) {
        tags.remove(spec)
    }

    companion object {
        /** The spec a listen is kept under. */
        @JvmStatic
        fun listenSpec(spec: Any?): Any? = spec
    }
}

/** Writes debug lines of a component. */
class LogWriter(private val tag: String) {
    fun debug(error: Throwable?, message: String) {
        android.util.Log.d(tag, message, error)
    }
}

/** The connection to the server: its auth token and the actions it sends. */
open class Connection {
    @JvmField val log = LogWriter("Connection")
    @JvmField var authToken: String? = null
    @JvmField var connected = false
    @JvmField val sent = ArrayList<String>()

    fun isConnected(): Boolean = connected

    fun sendAuth(restoreState: Boolean) {
        sent.add("auth")
    }

    fun sendAction(action: String, isSensitive: Boolean, data: Map<*, *>, onComplete: Any?) {
        sent.add(action)
    }
}

class Repository(@JvmField val connection: Connection) {
    @JvmField val operationLog = LogWriter("RepoOperation")
}

fun interface TokenListener {
    fun onTokenChange(token: String?)
}

/** A waiter on a semaphore of the coroutines library (its own internal): release gives its permit back. */
class SemaphoreWaiter(permits: Int) {
    private val semaphore = java.util.concurrent.Semaphore(permits)

    fun release() = semaphore.release()
}
