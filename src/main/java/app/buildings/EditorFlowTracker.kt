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

    @JvmStatic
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
        AppSingleton.telemetry.logAnalyticsEvent(flowReport(flow, status, reason), "world_editor_terminal")
    }

    /** The terminal event of [flow]: how and why it ended, and how long it ran. */
    fun flowReport(flow: EditorFlow, status: String, reason: String): Bundle {
        val params = Bundle()
        params.putString("editor_flow_id", flow.id)
        params.putString("editor_type", "world")
        params.putString("status", status)
        params.putString("reason", reason)
        params.putLong("duration_ms", (System.currentTimeMillis() - flow.startedAt).coerceAtLeast(0L))
        return params
    }

    /** A flow as persistFlow stored it. */
    fun parseFlow(serialized: String): EditorFlow {
        val state = JSONObject(serialized)
        return EditorFlow(state.getString("id"), state.getString("entry"), state.getString("source"), state.getString("catalog"), state.getLong("started"))
    }

    /** The world editor the flow runs in, and the keep-alive that persists the flow every 10 s while both are set (PeriodicRefreshTask). */
    @JvmField var activity: android.app.Activity? = null
    @JvmField val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())
}
