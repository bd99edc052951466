/*
 * Logs each analytics event it receives with catalog-visit context attached: a
 * "catalog_visit_started" event first rebuilds the saved context from the tracker, then every
 * event sends a copy of that context plus the event's Long and String parameters, dropping values
 * of other types.
 */
package app.buildings

import android.os.Bundle

import com.talderex.buildingsformcpe.AppSingleton

class CatalogVisitHandler(
    @JvmField val state: CatalogVisitTracker,
) : (String, Map<String, Any?>) -> Unit {
    override fun invoke(p1: String, p2: Map<String, Any?>) {
        if (p1 == "catalog_visit_started") {
            val bundle = Bundle()

            val params = state.catalogParams()
            for (value in listOf(
                "catalog_source",
                "catalog_mode",
                "list_id",
                "category_id",
                "catalog_scope"
            )) {
                // Blank params are left out; a 100-character value is stored as its first 80.
                params.optString(value).takeUnless { it.isBlank() }?.let { bundle.putString(value, it.take(80)) }
            }

            state.queryLength?.let { bundle.putLong("query_length", it.toLong()) }
            state.savedState = bundle
        }

        val analytics = AppSingleton.analytics
        val analyticsBundle = Bundle(state.savedState)
        for ((key, value) in p2) {
            when (value) {
                is Long -> analyticsBundle.putLong(key, value)
                is String -> analyticsBundle.putString(key, value)
            }
        }

        analytics.logAnalyticsEvent(analyticsBundle, p1)
    }
}
