/*
 * Fetches building preview metadata from memory, then from a persisted SharedPreferences copy,
 * then from a batched lookup endpoint. Each caller queues its request in
 * PreviewLoader.pendingCallbacks. The caller that finds `initialized` false becomes the single
 * owner that drains the queue; the others return and are answered through notifyWaiters when their
 * batch ends. The owner waits briefly so concurrent calls share a batch, then posts up to 50
 * requests at a time, caches each matched preview and notifies every request in the chunk.
 * pendingCallbacks and `initialized` are only touched under a lock on PreviewLoader.
 */
package app.buildings

import android.content.Context

import kotlinx.coroutines.delay

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import okio.Buffer

import org.json.JSONArray
import org.json.JSONObject

internal object PreviewSyncJob {
    suspend fun run(request: CatalogSource, metadata: PreviewMetadata?, context: Context, requireFresh: Boolean) {
        // 1. Restore persisted metadata and answer from a fresh cache entry
        val received = runCatching {
            context.getSharedPreferences("preview_metadata_v1", Context.MODE_PRIVATE)
                .getString(request.toKey(), null)?.let { raw ->
                    val json = JSONObject(raw)
                    // A stored entry whose metadata fails to parse is ignored and not cached.
                    val settings = BuildingCache.parseBuildingSettings(json.getString("metadata"), request.id) ?: return@runCatching null
                    ReceivedEntry(metadata = settings, received = json.getLong("received"))
                }
        }.getOrNull()
        
        // Keeps whichever entry has the later `received` time, so an older disk copy never
        // replaces a newer entry in memory; on a tie the disk copy wins.
        received?.let { PreviewLoader.previews.compute(request.toKey()) { _, old -> if ((old?.received ?: 0L) > it.received) old else it } }
        metadata?.let { PreviewLoader.cachePreview(context, request, it) }

        // Freshness is judged only after merging the disk copy and any metadata the caller passed
        // in.
        val cached = PreviewLoader.previews[request.toKey()]
        if (cached != null && PreviewLoader.isFresh(cached, requireFresh)) {
            PreviewLoader.instance.notifyWaiters(request, cached.metadata)
            return
        }

        // 2. Prepare for network processing
        var shouldOwnProcessing = false
        synchronized(PreviewLoader) {
            // Keyed by toKey(), so two calls for the same preview collapse into one queued entry,
            // with the later one replacing the earlier.
            PreviewLoader.pendingCallbacks[request.toKey()] = request
            if (!PreviewLoader.initialized) {
                PreviewLoader.initialized = true
                shouldOwnProcessing = true
            }
        }

        // Non-owners return at once; the owner's loop answers their requests.
        if (!shouldOwnProcessing) return

        // 3. Wait for the batch window
        delay(25L)

        // 4. Process network queue
        while (true) {
            val chunk: List<CatalogSource>
            synchronized(PreviewLoader) {
                if (PreviewLoader.pendingCallbacks.isEmpty()) {
                    // The flag is reset inside the same lock as the emptiness check, so a request
                    // queued after this point makes its caller the new owner instead of waiting
                    // with no owner.
                    PreviewLoader.initialized = false
                    return // Queue drained
                }
                // Takes up to 50 entries and removes them, so the next pass picks up the rest,
                // including any added in the meantime.
                chunk = PreviewLoader.pendingCallbacks.values.take(50).also { list ->
                    list.forEach { PreviewLoader.pendingCallbacks.remove(it.toKey()) }
                }
            }
            if (chunk.isEmpty()) return

            val found = mutableMapOf<String, PreviewMetadata?>()
            // A network exception gives null here, and then every request in the chunk is notified
            // with null.
            val response = runCatching {
                val body = JSONObject().put("items", JSONArray(chunk.map {
                    // uploadGeneration is sent only when it is not empty.
                    JSONObject().put("id", it.id).put("fileBlocksUrl", it.file).apply { if (it.generation.length > 0) put("uploadGeneration", it.generation) }
                })).toString().toRequestBody("application/json".toMediaType())
                
                PreviewLoader.fastHttpClient.value.newCall(
                    Request.Builder().url("${RegionConfig.getApiBaseUrl(context)}/api/v1/previews/lookup").post(body).build()
                ).execute()
            }.getOrNull()

            if (response != null) {
                runCatching {
                    response.use { res ->
                        if (res.isSuccessful) {
                            val responseBody = res.body?.source()?.let { source ->
                                // Read at most 256 KiB of the response body
                                val buffer = Buffer()
                                // Each read asks for at most 8 KiB and never goes past 262145
                                // bytes in total, one byte over the cap, so an oversized body can
                                // be detected. For example, a 300 KiB body stops at 262145 bytes,
                                // the require below throws, runCatching swallows it, and the whole
                                // chunk is answered with null.
                                while (buffer.size <= 262144L) { if (source.read(buffer, minOf(8192L, 262145L - buffer.size)) == -1L) break }
                                require(buffer.size <= 262144L)
                                buffer.readUtf8()
                            }
                            if (responseBody != null) {
                                val array = JSONObject(responseBody).getJSONArray("data")
                                for (i in 0 until array.length()) {
                                    val obj = array.getJSONObject(i)
                                    // A literal "null" is treated as empty so it matches requests
                                    // that were sent without a generation.
                                    val uploadGeneration = obj.optString("uploadGeneration", "").let { if (it == "null") "" else it }
                                    val request = chunk.find { 
                                        // Replies are matched to requests by id, file and
                                        // generation; any reply entry that matches no request is
                                        // skipped.
                                        it.id == obj.optString("id") && it.file == obj.optString("fileBlocksUrl") && it.generation == uploadGeneration 
                                    } ?: continue
                                    
                                    BuildingCache.parseBuildingSettings(obj.getJSONObject("previews").toString(), request.id)
                                        ?.let { 
                                            PreviewLoader.cachePreview(context, request, it)
                                            // Falls back to the parsed metadata when the entry is
                                            // no longer in the cache.
                                            found[request.toKey()] = PreviewLoader.previews[request.toKey()]?.metadata ?: it
                                        }
                                }
                            }
                        }
                    }
                }
            }
            // Every chunk entry is notified whether or not a preview was found, so no waiter is
            // left pending.
            chunk.forEach { PreviewLoader.instance.notifyWaiters(it, found[it.toKey()]) }
        }
    }
}
