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

    fun getFront(): tree.EntryKey? = keys.firstOrNull()?.let { tree.EntryKey(it) }

    fun popFront(): Path = Path(keys.drop(1))

    companion object {
        @JvmField val EMPTY = Path(emptyList())
    }
}

/** The views kept at one path; the complete one, when there is one, covers the others. */
class SyncPoint(private val viewList: ArrayList<QueryView>) {
    constructor(persistence: persistence.PersistenceManager) : this(ArrayList())

    /** The server data known at this point. */
    @JvmField var serverCache: tree.Node? = null

    /** The server data at the path below this point, when a complete view holds it. */
    fun getCompleteServerCache(path: Path): tree.Node? {
        var node = serverCache?.takeIf { hasCompleteView() } ?: return null
        for (key in path.keys) node = node.getChild(tree.EntryKey(key))
        return node
    }

    /** The view of a query over the cache (a holder of the indexed node, whether it is complete, whether filtered); writes not applied. */
    fun getView(query: query.QuerySpec, writes: Any?, cache: com.talderex.isometricviewer.engine.AccountManager): View {
        val view = View(ViewCache(cache.request as tree.PathEncoder, cache.running))
        viewList.add(QueryView(query, cache.running))
        return view
    }

    class ViewCache(private val node: tree.PathEncoder, private val complete: Boolean) {
        fun getCompleteNode(): tree.Node? = if (complete) node.node else null
    }

    class View(@JvmField val viewCache: ViewCache)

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
    /** The sync points by path, the local cache and the writes not yet acknowledged. */
    @JvmField var syncPointTree: tree.ImmutableTree = tree.ImmutableTree.EMPTY
    @JvmField val persistenceManager = persistence.PersistenceManager()
    @JvmField val pendingWriteTree = WriteTree()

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

/** The writes not yet acknowledged by the server: none are kept. */
class WriteTree
