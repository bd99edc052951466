/*
 * Records recommendation attribution and reports it to analytics. saveFlow stores a building's
 * attribution JSON in shared preferences keyed by building key, keeping only a capped number of
 * the newest entries, and loadFlow reads one back under the same lock. logCardAction,
 * logImpression and logConfigApplied build attribution JSON, turn it into an analytics Bundle
 * through the private toBundle, and log named events. toJson produces the attribution string that
 * logCardAction and logImpression later parse. Impressions are deduplicated in memory by
 * presentation and building key.
 */
package app.buildings

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingOnline
import org.json.JSONObject

object TrackingHelper {

    /**
     * Guards both the stored flow map and the impression set.
     */
    private val lock = Any()
    /**
     * Insertion-ordered, so the first element is always the oldest impression key still held.
     */
    private val impressions = linkedSetOf<String>()

    fun saveFlow(activity: FragmentActivity, buildingKey: String, building: BuildingOnline) {
        // Missing or unparsable attribution is replaced by a default with every setting on and no
        // rec_surface.
        val source = runCatching { JSONObject(building.recommendationAttribution.orEmpty()) }.getOrNull()
            ?: JSONObject().apply {
                put("enabled", true)
                put("variant", "recommendations")
                put("home", true)
                put("post", true)
                put(
                    "default",
                    true
                )
            }
        source.put("building_key", building.key).put("created", System.currentTimeMillis())
        // A non-blank name is stored as source_title, cut to its first 1024 characters.
        building.name.takeUnless { it.isNullOrBlank() }?.let { source.put("source_title", it.take(1024)) }
        // Holding the lock makes the read, prune and write of the stored map one step for callers
        // in this process.
        synchronized(lock) {
            val prefs = activity.applicationContext
                .getSharedPreferences("recommendation_flows_v1", Context.MODE_PRIVATE)
            // A corrupt stored value starts over from an empty map rather than failing.
            val all = runCatching { JSONObject(prefs.getString("flows", "{}") ?: "{}") }
                .getOrDefault(JSONObject())
            all.put(buildingKey, source)
            // Removes the oldest flows so that at most RECOMMENDATION_FLOW_LIMIT remain.
            val keys = all.keys().asSequence().toList()
                .sortedBy { key -> all.optJSONObject(key)?.optLong("created") ?: 0L }
            keys.take((keys.size - RECOMMENDATION_FLOW_LIMIT).coerceAtLeast(0))
                .forEach(all::remove)
            // apply() writes to disk asynchronously, while the in-memory preferences see the new
            // value at once.
            prefs.edit().putString("flows", all.toString()).apply()
        }
    }

    @JvmStatic
    fun loadFlow(context: Context, buildingKey: String?): JSONObject? = synchronized(lock) {
        // Returns null for a blank key, an unparsable store or a key with no stored object.
        if (buildingKey.isNullOrBlank()) {
            null
        } else {
            runCatching { JSONObject(
                context.applicationContext
                    .getSharedPreferences("recommendation_flows_v1", Context.MODE_PRIVATE)
                    .getString("flows", "{}")
                    ?: "{}"
            ).optJSONObject(buildingKey) }.getOrNull()
        }
    }

    fun logCardAction(building: BuildingOnline, action: String, interactionId: String) {
        val source = runCatching { JSONObject(building.recommendationAttribution.orEmpty()) }.getOrNull()
            ?: JSONObject().apply {
                put("enabled", true)
                put("variant", "recommendations")
                put("home", true)
                put("post", true)
                put("default", true)
            }
        // The interaction id is written back onto the building's attribution, so it travels with
        // the building afterwards.
        source.put("building_key", building.key).put("interaction_id", interactionId)
        building.recommendationAttribution = source.toString()
        val params = source.toBundle().apply {
            putString("action", action)
            putString("install_flow_id", interactionId)
        }
        val analytics = AppSingleton.analytics
        analytics.logEvent(params, "catalog_card_action")
        // The default attribution has no rec_surface, so only a building with recommendation
        // attribution also logs recommendation_click.
        if (source.optString("rec_surface").isNotBlank()) {
            analytics.logEvent(params, "recommendation_click")
        }
    }

    /**
     * Builds the attribution string for a recommended building; surface and position record where
     * it was shown.
     */
    fun toJson(
        similarBuilding: RecommendedBuilding,
        config: RecommendationSettings,
        surface: String,
        position: Int,
    ) = JSONObject().apply {
        put("enabled", config.enabled)
        put("variant", config.variant)
        put("home", config.homeEnabled)
        put("post", config.postInstallEnabled)
        put("default", config.homeDefaultEnabled)
        put("rec_surface", surface)
        put("rec_model", similarBuilding.modelVersion)
        put("rec_relationship", similarBuilding.relationship)
        put("rec_seed", similarBuilding.seed)
        put("rec_position", position)
        put("building_key", similarBuilding.building.key)
    }.toString()

    fun logImpression(
        building: BuildingOnline,
        presentation: String,
    ) {
        // Nothing is logged unless there is parsable attribution, a non-blank presentation and a
        // rec_surface.
        val currentAttribution = building.recommendationAttribution ?: return
        val json = runCatching { JSONObject(currentAttribution) }.getOrNull() ?: return
        presentation.takeUnless(String::isBlank) ?: return
        json.optString("rec_surface").takeUnless(String::isBlank) ?: return

        // Each presentation of a building is reported only once.
        val impressionKey = "$presentation:${building.key}"
        synchronized(lock) {
            // add returns false for a repeated key, which ends the call here. Past 256 keys the
            // oldest are evicted, and an evicted impression can be logged again.
            if (!impressions.add(impressionKey)) return
            while (impressions.size > RECOMMENDATION_IMPRESSION_LIMIT) impressions.remove(impressions.first())
        }
        AppSingleton.analytics.logEvent(
            json.toBundle().apply { putString("rec_presentation", presentation) },
            "recommendation_impression",
        )
    }

    /**
     * Logs the current recommendation settings with the placement as rec_surface.
     */
    fun logConfigApplied(config: RecommendationSettings, placement: String) {
        val analytics = AppSingleton.analytics
        val json = JSONObject().apply {
            put("enabled", config.enabled)
            put("variant", config.variant)
            put("home", config.homeEnabled)
            put("post", config.postInstallEnabled)
            put("default", config.homeDefaultEnabled)
        }
        analytics.logEvent(
            json.toBundle().apply { putString("rec_surface", placement) },
            "recommendation_config_applied",
        )
    }

    fun toBundle(json: JSONObject): Bundle = json.toBundle()

    /**
     * JvmName keeps this extension's JVM signature apart from the public toBundle(JSONObject).
     */
    @JvmName("jsonToBundle")
    private fun JSONObject.toBundle() = Bundle().apply {
        // Every bundle carries a fixed experiment name. Any variant other than "recommendations"
        // is reported as "control", so "holdout" becomes "control". The enabled flag becomes 1 or
        // 0.
        putString("rec_experiment", "recommendations_v1")
        putString(
            "rec_variant",
            optString("variant").takeIf { it == "recommendations" }
                ?: "control",
        )
        putLong("rec_enabled", if (optBoolean("enabled")) 1L else 0L)
        // Only non-blank string values are copied, each cut to 80 characters; missing keys are
        // left out.
        for (key in listOf(
            "rec_surface",
            "rec_model",
            "rec_relationship",
            "rec_seed",
            "rec_presentation",
            "building_key",
            "catalog_source",
            "catalog_mode",
            "list_id",
            "interaction_id",
            "catalog_visit_id",
        )) optString(key).takeIf(String::isNotBlank)?.let { putString(key, it.take(80)) }
        // Positions are copied as longs only when the key exists.
        if (has("rec_position")) putLong("rec_position", optLong("rec_position"))
        if (has("item_position")) putLong("item_position", optLong("item_position"))
    }

    private const val RECOMMENDATION_FLOW_LIMIT = 100
    private const val RECOMMENDATION_IMPRESSION_LIMIT = 256
}
