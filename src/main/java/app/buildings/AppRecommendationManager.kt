package app.buildings

import android.content.Context
import org.json.JSONArray

/**
 * The home feed's building lists from the catalog API (the random pool, the best buildings, the top by scope), fetched
 * and cached as JsonImporter fetches its files.
 */
internal object AppRecommendationManager {
    /** The list file [path] under the API's /api/, as recommendations of [publicCategory]; null when it cannot be had. */
    suspend fun requestRandomPool(
        context: Context,
        path: String,
        publicCategory: String,
        assetVersionTag: String,
    ): List<RecommendedBuilding>? =
        getWithCache(context, "catalog-$assetVersionTag", RegionConfig.getApiBaseUrl(context) + "/api/" + path + "?previews=v1",
            300_000L, publicCategory, assetVersionTag) { it }

    /** The building list at [url], kept [ttlMillis] under [cacheKey], handed to [transform]; null when it cannot be had. */
    suspend fun <T> getWithCache(
        context: Context,
        cacheKey: String,
        url: String,
        ttlMillis: Long,
        relationship: String = "popular_global",
        modelVersion: String = "v1",
        transform: (List<RecommendedBuilding>) -> T,
    ): T? {
        val array = JsonImporter.fetchWithCache(context, cacheKey, url, ttlMillis, null, { text ->
            text?.let { runCatching { JSONArray(it) }.getOrNull() }
        }) as? JSONArray ?: return null
        return transform(JsonImporter.parseBuildingList(relationship, modelVersion, array))
    }
}
