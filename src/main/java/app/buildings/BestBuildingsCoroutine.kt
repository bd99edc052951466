/*
 * Loads recommended-building lists for a scope and converts each response with the snapshot's
 * buildItems; scope 0 picks the discovery pool, and any other scope picks the best-buildings set.
 */
package app.buildings

import android.content.Context
import com.talderex.buildingsformcpe.BuildingOnline

internal suspend fun loadRandomPool(
    appContext: Context,
    scope: Int,
    snapshot: HomeRotationSnapshot,
): List<RecommendedBuilding>? {
    val path = if (scope == 0) {
        "random_pool.json"
    } else {
        "best_buildings.json"
    }
    val publicCategory = if (scope == 0) "discovery" else "popular_global"
    // The version tag drops the suffix, so scope 0 gives random_pool_v1; a null response makes the
    // whole call return null.
    return AppRecommendationManager.requestRandomPool(appContext, path, publicCategory, assetVersionTag = path.removeSuffix(".json") + "_v1")
        ?.let(snapshot::buildItems)
}

internal suspend fun loadTopBuildings(
    appContext: Context,
    scope: Int,
    snapshot: HomeRotationSnapshot,
): List<RecommendedBuilding>? {
    // Both the cache key and the URL carry the scope, so each scope is cached separately.
    val cacheKey = "catalog-best-$scope"
    val mobileUrl = RegionConfig.getApiBaseUrl(appContext) +
        "/api/v1/buildings/top?include_previews=1&sort=best&from=$scope&size=40"
    return AppRecommendationManager.getWithCache(appContext, cacheKey, mobileUrl, 300000L) {
        snapshot.buildItems(it)
    }
}
