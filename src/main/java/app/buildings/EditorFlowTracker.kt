package app.buildings

import android.content.Context
import android.os.Bundle
import com.talderex.buildingsformcpe.AppSingleton
import org.json.JSONObject

/**
 * The open world editor flow (BuildingEditorTracker keeps the building editor's): kept in "world_editor_journey"
 * so that a restarted process can still end it (FlowAbandonReporter), and its end reported once.
 */
object EditorFlowTracker {
    @JvmField
    val instance = this

    @JvmField
    var currentFlow: EditorFlow? = null

    private fun preferences() =
        AppSingleton.appContext?.getSharedPreferences("world_editor_journey", Context.MODE_PRIVATE)

    fun persistFlow() {
        val flow = currentFlow ?: return
        val state = JSONObject().put("id", flow.id).put("entry", flow.entry).put("source", flow.source)
            .put("catalog", flow.catalog).put("started", flow.startedAt)
        preferences()?.edit()?.putString("active", state.toString())?.apply()
    }

    /** Does nothing when no flow is open. */
    fun endFlow(status: String, reason: String) {
        val flow = currentFlow ?: return
        currentFlow = null
        preferences()?.edit()?.remove("active")?.putString("closed_flow", flow.id)?.apply()
        val params = Bundle()
        params.putString("editor_flow_id", flow.id)
        params.putString("editor_type", "world")
        params.putString("status", status)
        params.putString("reason", reason)
        params.putLong("duration_ms", (System.currentTimeMillis() - flow.startedAt).coerceAtLeast(0L))
        AppSingleton.telemetry.logAnalyticsEvent(params, "world_editor_terminal")
    }
}
