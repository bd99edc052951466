/*
 * Caches preview metadata per catalog source, keyed by CatalogSource.toKey(), in a process-wide
 * map that is also written to SharedPreferences. request answers at once from a fresh cache entry.
 * Otherwise it registers the callback as a waiter and starts at most one PreviewSyncJob per key,
 * tracked in inFlight. notifyWaiters then clears the key and posts every waiter to the main thread
 * with the result. The waiters and inFlight collections are plain collections and are changed only
 * inside synchronized(this) on the loader.
 */
package app.buildings

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.dispatch7.DefaultValueSupplier
import app.dispatch8.DispatchRunnable
import app.dispatch9.LambdaDispatcher
import com.talderex.buildingsformcpe.BuildingOnline
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PreviewLoader private constructor() {
    companion object {
        var initialized = false
        val instance = PreviewLoader()
        val mainHandler = Handler(Looper.getMainLooper())
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        /**
         * A ConcurrentHashMap, so compute runs atomically per key even when called from several
         * threads.
         */
        val previews = ConcurrentHashMap<String, ReceivedEntry>()
        val inFlight = mutableSetOf<String>()
        val pendingCallbacks = mutableMapOf<String, CatalogSource>()
        val waiters = mutableMapOf<String, MutableSet<(PreviewMetadata?) -> Any?>>()
        val lock = Any()

        /**
         * Built once on first access from the shared client, with a 4 second connect timeout.
         */
        val fastHttpClient = lazy { HttpClientHolder.getClient().newBuilder().connectTimeout(4, TimeUnit.SECONDS).build() }

        fun cachePreview(context: Context, nb: CatalogSource, kb: PreviewMetadata) {
            val key = nb.toKey()
            val entry = ReceivedEntry(kb, System.currentTimeMillis())
            // Keeps whichever entry has the later received time; on a tie the new entry wins.
            previews.compute(key) { _, existing ->
                if (existing == null || existing.received <= entry.received) entry else existing
            }

            // Persisting runs on the IO scope. Because of the SupervisorJob, a failing write does
            // not cancel other launched jobs.
            scope.launch { persist(context, key, entry) }

            // Trim the cache once it grows too large, keeping the current entry
            if (previews.size > 2500) {
                // ConcurrentHashMap iteration order is not insertion order, so 500 arbitrary keys
                // are removed. The current key is always kept, so 2501 entries shrink to 2001, or
                // to 2002 if the current key was among them.
                previews.keys.take(500).forEach {
                    if (it != nb.toKey()) previews.remove(it)
                }
            }
        }

        /** Keeps the entry across restarts in the store that PreviewSyncJob restores from. */
        fun persist(context: Context, key: String, entry: ReceivedEntry) {
            // apply() writes in the background; each value is JSON holding the raw metadata and
            // the received time.
            context.getSharedPreferences("preview_metadata_v1", Context.MODE_PRIVATE).edit()
                .putString(key, JSONObject().put("metadata", entry.metadata.raw).put("received", entry.received).toString())
                .apply()
        }

        fun isFresh(entry: ReceivedEntry, night: Boolean): Boolean {
            // An entry with no items for the current mode expires after 15 minutes, otherwise
            // after 60 minutes. For example, a 20 minute old entry with items is still fresh.
            val ttl = if (entry.metadata.itemsFor(night).isEmpty()) 15 * 60 * 1000L else 60 * 60 * 1000L
            val age = System.currentTimeMillis() - entry.received
            // A negative age, seen when the clock moved backwards, counts as stale.
            return age in 0..<ttl
        }

        fun prefetchAll(
            activity: FragmentActivity,
            list: List<BuildingOnline>,
            sb: MonitorLock
        ) {
            // Each building is requested with LambdaDispatcher(22) as its callback, so a fresh
            // cache hit answers immediately and a miss starts or joins a fetch.
            list.forEach { 
                instance.request(activity, it, sb, LambdaDispatcher(22)) 
            }
        }

        /**
         * Missing fields become empty strings; request treats an empty id or file as unavailable.
         */
        fun fromOnline(online: BuildingOnline): CatalogSource {
            return CatalogSource(
                id = online.key ?: "",
                file = online.fileBlocksUrl ?: "",
                generation = online.uploadGeneration ?: ""
            )
        }
    }

    /**
     * Taking both inFlight and the waiters out under one lock means a later request starts a new
     * job instead of joining a finished one.
     */
    fun notifyWaiters(nb: CatalogSource, kb: PreviewMetadata?) {
        val list = synchronized(this) {
            inFlight.remove(nb.toKey())
            waiters.remove(nb.toKey())?.toList() ?: emptyList()
        }
        // Callbacks are posted outside the lock, so a callback may itself call request without
        // blocking.
        mainHandler.post(DispatchRunnable(15, list, kb))
    }

    fun request(
        context: Context,
        online: BuildingOnline,
        sb: MonitorLock,
        l: (PreviewMetadata?) -> Any?
    ): () -> Any? {
        val applicationContext = context.applicationContext
        val nb = fromOnline(online)
        val nightMode = ThemeController.resolveDarkMode(context)

        // Metadata embedded in the online record is parsed so it can refresh an existing cache
        // entry.
        val kb = online.getPreviewMetadata()?.let { BuildingCache.parseBuildingSettings(it, nb.id) }
        // The embedded metadata is applied only when the key is already cached; new keys still go
        // through the fetch below.
        if (previews.containsKey(nb.toKey()) && kb != null) cachePreview(applicationContext, nb, kb)

        // A fresh hit invokes the callback synchronously on the caller's thread.
        val existing = previews[fromOnline(online).toKey()]?.takeIf { isFresh(it, nightMode) }?.metadata
        if (existing != null) {
            l.invoke(existing)
            return DefaultValueSupplier(29)
        }

        // Without an id or file nothing can be fetched, so the callback gets null right away.
        if (nb.id.isEmpty() || nb.file.isEmpty()) {
            l.invoke(null)
            return DefaultValueSupplier(29)
        }

        // The waiter is added before inFlight is checked, so it is registered even when another
        // request's job is already running.
        synchronized(this) {
            waiters.getOrPut(nb.toKey()) { mutableSetOf() }.add(l)
        }
        // Set.add returns true only for the first caller, so concurrent requests for one key start
        // one job.
        val start = synchronized(this) {
            inFlight.add(nb.toKey())
        }

        if (start) {
            scope.launch { PreviewSyncJob.run(nb, kb, applicationContext, nightMode) }
        }

        return DispatchingLambda(3, nb, l)
    }
}
