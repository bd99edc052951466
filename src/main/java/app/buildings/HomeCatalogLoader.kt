/*
 * Fetches home catalog pages from a FeedLoader into a BuildingsCatalogFragment. Each item gets
 * recommendation attribution, and each page logs a catalog_list_result event. The loop keeps
 * fetching until the end is reached or the host offset hits the batch limit, and a retry page
 * stops it with an error. isActiveRequest(requestId) guards the host against superseded requests.
 * finish always runs to hide progress, clear loading and schedule a refresh. Cancellation is
 * rethrown, and other exceptions are reported and logged as failures.
 */
package app.buildings

import android.os.SystemClock
import android.os.Bundle
import android.view.View
import app.archive.ToastHelper
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.R
import java.util.concurrent.CancellationException
import org.json.JSONObject

internal class HomeCatalogLoader(
    private val dataSource: FeedLoader,
    private val host: BuildingsCatalogFragment,
    private val requestId: Long
) {
    suspend fun load() {
        var tl = 0L
        try {
            while (true) {
                // This is reset on every pass, so latency_ms covers only this page's fetch and
                // processing.
                tl = SystemClock.elapsedRealtime()
                val page = dataSource.fetchPage()
                // A newer request may have replaced this one during the suspending fetch; if so,
                // the page is dropped without touching the adapter.
                if (!host.isActiveRequest(requestId)) return
                val itemPosition = host.offset
                val suggestions = page.items.mapIndexed { localPosition, suggestion ->
                    val recommendationPosition = itemPosition + localPosition
                    suggestion.building.setRecommendationAttribution(
                        JSONObject(
                            TrackingHelper.toJson(
                                suggestion,
                                host.recSettings,
                                "home",
                                recommendationPosition
                            )
                        ).put("rec_presentation", host.layoutPassId).toString()
                    )
                    CatalogHelper.applyListAttribution(
                        suggestion.building,
                        host.buildParams(),
                        recommendationPosition
                    )
                    suggestion
                }
                host.adapter.reloadPage()
                host.adapter.addItems(suggestions.map { it.building })
                // The offset advances only after positions were computed from the old value, so
                // the next page starts where this one ended.
                host.offset += suggestions.size
                val params = host.buildParams()
                val bundle = Bundle()
                bundle.putLong("items", suggestions.size.toLong())
                bundle.putLong("item_position", itemPosition.toLong())
                bundle.putLong("latency_ms", SystemClock.elapsedRealtime() - tl)
                bundle.putString(
                    "result",
                    when {
                        // Retry takes precedence, so an empty retry page is logged as retry, not
                        // empty.
                        page.retry -> "retry"
                        suggestions.isEmpty() -> "empty"
                        else -> "success"
                    }
                )
                bundle.putLong("end_reached", if (page.endReached) 1L else 0L)
                val telemetry = AppSingleton.telemetry
                val eventParams = TrackingHelper.toBundle(params)
                eventParams.putAll(bundle)
                telemetry.logEvent(eventParams, "catalog_list_result")
                host.loaded = page.endReached
                when {
                    page.retry -> host.onLoadError(requestId)
                    // Keep fetching until the batch limit is filled or the end is reached.
                    !host.loaded && host.offset < host.batchLimit -> continue
                    else -> host.savedListState?.let {
                        // Saved scroll state is restored once loading settles, then discarded so
                        // later loads don't apply it again.
                        host.layoutManager!!.onRestoreInstanceState(it)
                        host.savedListState = null
                    }
                }
                // An offset of 0 with the end reached means no item was loaded for this category,
                // so the empty message is shown.
                if (host.loaded && host.offset == 0) {
                    host.adapter.trackEvent("empty", "no_matches")
                    host.infoText.setText(R.string.no_buildings_in_category)
                    host.infoText.visibility = View.VISIBLE
                }
                break
            }
        } catch (cause: CancellationException) {
            // Cancellation is rethrown so it propagates instead of being reported as a load error;
            // finish still runs through finally.
            throw cause
        } catch (query: Exception) {
            ToastHelper.reportError(query)
            if (host.isActiveRequest(requestId)) {
                host.adapter.trackEvent("failed", "home_request_failed")
                val params = host.buildParams()
                val bundle = Bundle()
                bundle.putString("result", "failure")
                // The reason is the exception's class name, cut to at most 40 characters.
                bundle.putString("reason", query.javaClass.simpleName.take(40))
                bundle.putLong("items", 0L)
                bundle.putLong("item_position", host.offset.toLong())
                val telemetry = AppSingleton.telemetry
                val eventParams = TrackingHelper.toBundle(params)
                eventParams.putAll(bundle)
                telemetry.logEvent(eventParams, "catalog_list_result")
                host.onLoadError(requestId)
            }
        } finally {
            finish()
        }
    }

    private fun finish() {
        // A stale request must not reset the progress or loading state owned by its replacement.
        if (!host.isActiveRequest(requestId)) return
        host.adapter.reloadPage()
        host.mainProgressBar.visibility = View.GONE
        host.loading = false
        host.scheduleRefresh()
    }
}
