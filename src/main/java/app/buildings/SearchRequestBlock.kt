package app.buildings

import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import okhttp3.Call
import org.json.JSONObject

/**
 * The search hub's suggestions for a typed [query] (SearchTextWatcher, kind 0): after a pause in typing, the names of
 * the buildings the catalog's search finds for it, shown under the input by SuggestionDropdownTask.
 */
class SearchRequestBlock(
    private val fragment: SearchHubFragment,
    private val owner: LifecycleOwner,
    private val query: String,
    continuation: Continuation<*>?,
    kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each keystroke cancels this job, so only the query typed last is searched.
        delay(300)
        fragment.searchCall?.cancel()
        val requestId = fragment.requestGeneration.counter.incrementAndGet()
        var call: Call? = null
        call = BuildingSearch.buildSearchCall(
            query, true, 0, 0, RegionConfig.getSimOrLocaleCountry(fragment.requireContext()), null,
            { docs ->
                val names = (docs as List<*>).mapNotNull { (it as? JSONObject)?.optString("name")?.takeIf(String::isNotBlank) }.distinct()
                // Delivered on the main thread after this block has stored the call.
                call?.let { SuggestionDropdownTask(fragment, query, owner, requestId, it, ArrayList(names)).run() }
            },
            { }
        )
        fragment.searchCall = call
    }
}
