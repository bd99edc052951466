/*
 * Carries one deferred step of search or social work as a Runnable. kind selects whether run
 * passes the stored values to lt_2.a (0), applies a search page (1), applies a search failure (2)
 * or submits a DelayedCall to SocialRepository (any other kind). The three constructors fix how
 * target and payload are typed. The search branches discard results whose index, timestamp and
 * query are no longer current for the fragment.
 */
package app.dispatch7

import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.engine.EngineAction
import com.inmobi.media.lt_2
import app.buildings.SearchResultsFragment
import app.buildings.CatalogRequestFailure
import app.buildings.DelayedCall
import app.buildings.SocialRepository
import app.buildings.SocialTopicOperation
import app.archive.ToastHelper
import java.util.concurrent.ConcurrentHashMap

/**
 * target and payload hold a different type for each kind; run casts them, so a mismatch throws
 * ClassCastException.
 */
class DeferredTask private constructor(
    val kind: Int,
    val timestamp: Long,
    val query: String,
    val index: Int,
    val target: Any,
    val payload: Any
) : Runnable {

    /**
     * Builds kind 3, which reaches the else branch and rebuilds the same values into a
     * DelayedCall.
     */
    constructor(
        index: Int,
        timestamp: Long,
        action: EngineAction,
        operation: SocialTopicOperation,
        query: String
    ) : this(3, timestamp, query, index, operation, action)

    constructor(
        target: lt_2,
        map: ConcurrentHashMap<*, *>,
        query: String,
        index: Int,
        timestamp: Long
    ) : this(0, timestamp, query, index, target, map)

    /**
     * The caller picks kind: 1 expects a List payload and 2 a CatalogRequestFailure.
     */
    constructor(
        fragment: SearchResultsFragment,
        timestamp: Long,
        query: String,
        index: Int,
        payload: Any,
        kind: Int
    ) : this(kind, timestamp, query, index, fragment, payload)

    override fun run() {
        when (kind) {
            0 -> lt_2.a(
                target as lt_2,
                payload as ConcurrentHashMap<*, *>,
                query,
                index,
                timestamp
            )

            1 -> {
                val fragment = target as SearchResultsFragment
                val buildings = payload as List<*>
                // The currency check comes before currentCall is cleared, so a stale response
                // leaves the newer request's call untouched.
                if (!fragment.isRequestCurrent(index, timestamp, query)) return
                fragment.currentCall = null
                fragment.adapter.reload()
                // An empty page with an empty adapter shows the "no_matches" status, clears
                // loading and skips onPageLoaded.
                if (buildings.isEmpty() && fragment.adapter.countItems() == 0) {
                    fragment.showStatus("empty", "no_matches")
                    fragment.loading = false
                    return
                }
                // An empty page while items are already shown only toasts the query, and
                // onPageLoaded still runs with the empty list.
                if (buildings.isEmpty()) {
                    ToastHelper.show(
                        fragment.requireActivity(),
                        fragment.getString(R.string.cannot_find_query, query)
                    )
                }
                @Suppress("UNCHECKED_CAST")
                fragment.onPageLoaded(0, buildings as List<org.json.JSONObject>)
            }

            2 -> {
                val fragment = target as SearchResultsFragment
                val failure = payload as CatalogRequestFailure
                if (!fragment.isRequestCurrent(index, timestamp, query)) return
                fragment.currentCall = null
                fragment.adapter.reload()
                fragment.onLoadError(failure)
            }

            else -> SocialRepository.submit(
                DelayedCall(
                    index,
                    timestamp,
                    payload as EngineAction,
                    target as SocialTopicOperation,
                    query
                )
            )
        }
    }
}
