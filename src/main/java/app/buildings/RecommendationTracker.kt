package app.buildings

import android.content.Context
import android.os.Bundle
import org.json.JSONObject

/** The recommendation an install flow came from, kept by flow id, and its analytics parameters. */
object RecommendationTracker {
    fun findFlow(context: Context, flowId: String): JSONObject? =
        context.applicationContext.getSharedPreferences("recommendation_flows_v1", Context.MODE_PRIVATE)
            .getString("flows", null)?.let { runCatching { JSONObject(it).optJSONObject(flowId) }.getOrNull() }

    fun toParams(flow: JSONObject): Bundle = Bundle().apply {
        for (key in flow.keys()) putString(key, flow.optString(key))
    }
}
