/*
 * Tracks one catalog visit: load timing and result, card visibility, and scroll and click counts.
 * It reports these through sink as an event name plus a parameter map. finish records a terminal
 * load result and calls maybeReport. maybeReport sends "catalog_load_outcome" at most once per
 * instance, and only after catalogVisitId has been set, since sendEvent requires that id.
 */
package app.buildings

import java.util.HashSet

class CatalogTelemetry(
    val scope: () -> Any,
    val sink: CatalogVisitHandler,
) {
    @JvmField var catalogVisitId: String? = null
    var activeStartMillis = 0L
    @JvmField var itemCount = 0
    var outcomeReported = false
    @JvmField var scrollCount = 0
    var previewClicks = 0
    var installClicks = 0
    var menuClicks = 0
    /**
     * startMillis is taken when the object is created, so loadMillis measures the time from
     * construction to the first terminal result.
     */
    @JvmField var startMillis = (ElapsedRealtimeReference.invoke() as Number).toLong()
    @JvmField var result = "loading"
    @JvmField var reason = ""
    @JvmField var loadMillis = -1L
    var firstCardMillis = -1L
    val visibleCards = HashSet<Any>()
    var maxItemPosition = -1

    fun finish(
        kind: String,
        reason: String,
    ) {
        // kind must be "ready", "empty" or "failed"; any other value throws
        // IllegalArgumentException.
        require(kind in setOf("ready", "empty", "failed"))
        // Once items exist, an "empty" or "failed" result is ignored, so a late error cannot
        // downgrade a visit that already shows cards.
        if (itemCount > 0 && kind != "ready") {
            return
        }
        // The first timing is kept unless the result changes: calling finish("ready") twice keeps
        // the first loadMillis, while "failed" followed by "ready" re-times the load.
        if (loadMillis < 0L || result != kind) {
            loadMillis =
                ((ElapsedRealtimeReference.invoke() as Number).toLong() - startMillis).coerceAtLeast(0L)
        }
        result = kind
        this.reason = reason.take(40)
        maybeReport()
    }

    fun sendEvent(
        event: String,
        reason: String?,
    ) {
        // Throws IllegalStateException if no visit id is set. Counts are sent as Long, and
        // active_ms is clamped at 0. An explicit reason argument overrides the stored one; a blank
        // stored reason leaves the key out.
        val visitId = checkNotNull(catalogVisitId)
        val params =
            mutableMapOf<String, Any>(
                "catalog_visit_id" to visitId,
                "result" to result,
                "items" to itemCount.toLong(),
                "load_ms" to loadMillis,
                "first_card_ms" to firstCardMillis,
                "first_card_shown" to if (firstCardMillis >= 0L) 1L else 0L,
                "visible_cards" to visibleCards.size.toLong(),
                "max_item_position" to maxItemPosition.toLong(),
                "scroll_count" to scrollCount.toLong(),
                "preview_clicks" to previewClicks.toLong(),
                "install_clicks" to installClicks.toLong(),
                "menu_clicks" to menuClicks.toLong(),
                "active_ms" to ((ElapsedRealtimeReference.invoke() as Number).toLong() - activeStartMillis).coerceAtLeast(0L),
                "analytics_schema" to 1L,
            )
        (reason ?: this.reason.ifBlank { null })?.let { params.put("reason", it) }
        sink(event, params)
    }

    fun maybeReport() {
        // The load outcome is reported once, after a terminal result is known.
        if (catalogVisitId != null && !outcomeReported && result != "loading") {
            // The flag is set before sending, so a re-entrant call made from the sink cannot
            // report a second time.
            outcomeReported = true
            sendEvent("catalog_load_outcome", null)
        }
    }
}
