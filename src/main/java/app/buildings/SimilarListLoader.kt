/*
 * Loads unique recommendations for a seed and filter, then logs a catalog_list_result event with
 * the item count, latency and outcome. It then publishes the list through the view model's state.
 */
package app.buildings

import android.content.Context
import android.os.Bundle
import android.os.SystemClock

import com.talderex.buildingsformcpe.AppSingleton

import kotlinx.coroutines.CoroutineScope

class SimilarListLoader(
    private val context: Context,
    private val searchState: RecommendationSettings,
    private val seed: String,
    private val filter: String,
    private val listKey: String,
    private val viewModel: SimilarBuildingsViewModel,
    private val source: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val startedAt = SystemClock.elapsedRealtime()
        val repository = JsonImporter
        val applicationContext = context.applicationContext
        val list = repository.loadUniqueRecommendations(applicationContext, searchState, seed, filter)
        val eventContext = CatalogHelper.buildListContext(searchState, "similar_list", "similar", listKey)
        val params = Bundle().apply {
            putString("rec_seed", app.dispatch3.StringUtils.truncate(80, seed))
            putString("source", source)
            putLong("items", list.size.toLong())
            putLong("item_position", 0L)
            // Latency covers both the load and the context building, since startedAt is taken
            // before either.
            putLong("latency_ms", SystemClock.elapsedRealtime() - startedAt)
            // An empty list is logged as empty_or_unavailable, and any non-empty list as success.
            putString("result", if (list.isEmpty()) "empty_or_unavailable" else "success")
        }
        // putAll runs after the context bundle is built, so a key present in both takes its value
        // from params.
        AppSingleton.analytics.logEvent(TrackingHelper.toBundle(eventContext).apply { putAll(params) }, "catalog_list_result")
        // loaded is set even when the list is empty.
        viewModel.loaded = true
        val state = viewModel.state
        val itemsState = ItemsState(list, 2)
        state.value = itemsState
    }
}
