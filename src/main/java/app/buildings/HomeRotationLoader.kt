/*
 * Builds the home recommendation feed from two sources fetched concurrently in the caller's scope.
 * One source is editor items: route lookups for up to three buildings plus one manifest-wide
 * import. The other is the pending list from contextSuspendTask. Both lists are ordered by
 * HomeRotationSnapshot.buildItems and then woven together through CatalogHelper.fillUniqueBy, two
 * editor passes per pending pass, capped at 500 entries.
 */
package app.buildings

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import org.json.JSONObject

class HomeRotationLoader(
    private val context: Context,
    private val buildings: ArrayList<JSONObject>,
    private val snapshot: HomeRotationSnapshot,
    private val seen: Set<*>,
    private val source: RecommendationSettings
) {
    suspend fun load(scope: CoroutineScope): ArrayList<RecommendedBuilding> {
        // Started before the manifest fetch so the pending request runs alongside it.
        val pendingRequest = scope.async {
            contextSuspendTask(context)
        }
        val manifest = JsonImporter.fetchManifest(context)
        // Without a manifest there are no editor groups, and the feed comes from pending items
        // alone.
        val groups: List<List<RecommendedBuilding>> = if (manifest == null) {
            emptyList()
        } else {
            // The import group is appended last, so at each index its item follows those of the
            // route groups.
            val requests = buildings.take(3).map { building ->
                scope.async { JsonImporter.resolveRoutes(context, source, building.optString("key"), manifest, building.optString("name")) }
            }
            (requests + scope.async { JsonImportCoroutine(context, manifest).invoke() }).awaitAll()
        }
        // Interleave the groups: first item of every group, then the second ones, and so on.
        val longest = groups.maxOfOrNull { it.size } ?: 0
        // With groups of sizes 2, 1 and 3 the order is a0, b0, c0, a1, c2-position item c1, then
        // c2.
        val editorItems = (0 until longest).flatMap { index ->
            groups.mapNotNull { it.getOrNull(index) }
        }
        val pendingItems = pendingRequest.await()
        val preparedEditorItems = snapshot.buildItems(editorItems)
        val preparedPendingItems = snapshot.buildItems(pendingItems)
        val keySelector = { item: RecommendedBuilding -> item.key }
        // coerceIn bounds the limit to 1..500; with the literal 500 it stays 500.
        val limit = 500.coerceIn(1, 500)
        // A new mutable set, so whatever fillUniqueBy records stays out of the caller's set.
        val seenKeys = seen.toMutableSet()
        val feed = ArrayList<RecommendedBuilding>()
        val editorIterator = preparedEditorItems.iterator()
        val pendingIterator = preparedPendingItems.iterator()
        // Two editor items for every pending item until the limit is reached or both run out.
        while (feed.size < limit && (editorIterator.hasNext() || pendingIterator.hasNext())) {
            repeat(2) {
                CatalogHelper.fillUniqueBy(feed, limit, keySelector, seenKeys, editorIterator)
            }
            CatalogHelper.fillUniqueBy(feed, limit, keySelector, seenKeys, pendingIterator)
        }
        return feed
    }
}
