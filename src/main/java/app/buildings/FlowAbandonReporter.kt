/*
 * Reports a flow that was still open when the process ended as an "abandoned" analytics event, for
 * one of three stored journeys chosen by the kind given at construction. Kind 0 covers an install
 * flow, kind 1 a building editor journey and any other kind a world editor journey. Each branch
 * reads its record from its own SharedPreferences file, removes it with a synchronous commit,
 * builds a Bundle and logs it only when a record was found. Being a () -> Unit, it can be passed
 * wherever a plain callback is expected.
 */
package app.buildings

import android.content.Context
import android.os.Bundle
import app.format.StringFormat
import com.talderex.buildingsformcpe.AppSingleton
import notifications.MathUtils
import org.json.JSONObject

internal class FlowAbandonReporter(
    private val context: AppSingleton,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val telemetry = AppSingleton.telemetry
                val preferences = context.applicationContext.getSharedPreferences("active_install_flow", Context.MODE_PRIVATE)
                // A blank id counts as no flow, so nothing is cleared and nothing is logged.
                val flowId = preferences.getString("id", null)?.takeIf { it.isNotBlank() }
                var event: Bundle? = null
                if (flowId != null) {
                    val startedAt = preferences.getLong("started_at", 0L)
                    event = StringFormat.of(
                        "install_flow_id", flowId,
                        "status", "abandoned"
                    )
                    event.putString("reason", "process_ended")
                    event.putString("result_class", "abandoned")
                    // The stage falls back to "unknown" when none was stored.
                    event.putString("stage", preferences.getString("stage", "unknown"))
                    // Optional values are copied only when present, so absent keys are left out of
                    // the event rather than sent empty.
                    preferences.getString("source", null)?.let { value ->
                        event.putString("install_source", value)
                    }
                    preferences.getString("entry_point", null)?.let { value ->
                        event.putString("entry_point", value)
                    }
                    preferences.getString("building_key", null)?.let { value ->
                        event.putString("building_key", value)
                    }
                    preferences.getString("building_flow", null)?.let { value ->
                        event.putString("building_flow", value)
                    }
                    for (key in listOf(
                        "editor_flow_id",
                        "editor_session",
                        "origin_building_key"
                    )) {
                        preferences.getString(key, null)?.let { value ->
                            event.putString(key, value)
                        }
                    }
                    // editor_type is set only for installs of an edited building that carry an
                    // editor flow id.
                    if (preferences.getString("editor_flow_id", null) != null &&
                        preferences.getString("source", null) == "edited_building"
                    ) {
                        event.putString("editor_type", "building")
                    }
                    // The duration is added only when a start time was stored.
                    if (startedAt > 0L) {
                        event.putLong("duration_ms", MathUtils.nonNegative(System.currentTimeMillis() - startedAt))
                    }
                    // commit writes synchronously, unlike apply, so the clear is on disk before
                    // the method returns, which matters while the process is ending.
                    preferences.edit().clear().commit()
                }
                if (event != null) {
                    telemetry.logAnalyticsEvent(event, "install_flow_terminal")
                }
            }
            1 -> {
                val preferences = context.getSharedPreferences("building_editor_journey", Context.MODE_PRIVATE)
                // runCatching turns unparsable JSON into null, and a missing record is also null,
                // so no report follows.
                val journey = runCatching {
                    preferences.getString("active", null)?.let { JSONObject(it) }
                }.getOrNull()
                // The record is removed whether or not parsing succeeded, so a bad record is not
                // read again.
                preferences.edit().remove("active").commit()
                var report: Bundle? = null
                if (journey != null) {
                    // started, id, entry, source, catalog and stage are read with the get methods
                    // and must be present, while the other fields use opt defaults.
                    val startedAt = journey.getLong("started")
                    val flow = EditorFlow(
                        journey.getString("id"),
                        journey.getString("entry"),
                        journey.getString("source"),
                        journey.getString("catalog"),
                        startedAt
                    ).apply {
                        // optString returns an empty string for a missing key, and takeIf turns
                        // that into null.
                        session = journey.optString("session").takeIf { it.isNotEmpty() }
                        stage = journey.getString("stage")
                        ready = journey.optBoolean("ready")
                        edits = journey.optLong("edits")
                        saves = journey.optLong("saves")
                        failures = journey.optLong("failures")
                        dirty = journey.optBoolean("dirty")
                        pendingAction = journey.optString("pending").takeIf { it.isNotEmpty() }
                        activeMs = journey.optLong("active")
                        // When no last-seen time was stored, it falls back to the start time.
                        seenAt = journey.optLong("seen", startedAt)
                    }
                    val attribution = Bundle()
                    // The attribution object is flattened into string entries of a Bundle, with
                    // each value converted through optString.
                    journey.optJSONObject("attribution")?.let { values ->
                        val names = values.keys()
                        while (names.hasNext()) {
                            val key = names.next()
                            attribution.putString(key, values.optString(key))
                        }
                    }
                    // terminalParams receives the install attempt and installed counts along with
                    // the fixed status "abandoned" and reason "process_ended".
                    report = BuildingEditorTracker.terminalParams(
                        flow,
                        attribution,
                        journey.optLong("install_attempts"),
                        journey.optLong("installed"),
                        "abandoned",
                        "process_ended"
                    )
                }
                if (report != null) {
                    AppSingleton.telemetry.logAnalyticsEvent(report, "building_editor_terminal")
                }
            }
            else -> {
                val preferences = context.getSharedPreferences("world_editor_journey", Context.MODE_PRIVATE)
                // Parse failures become null, the same as a missing record.
                val flow = runCatching {
                    preferences.getString("active", null)?.let { serialized ->
                        EditorFlowTracker.parseFlow(serialized)
                    }
                }.getOrNull()
                // The active record is removed and, when it parsed, its id is saved as closed_flow
                // in the same commit.
                preferences.edit().apply {
                    remove("active")
                    if (flow != null) putString("closed_flow", flow.id)
                }.commit()
                // A report is built only when a flow was parsed.
                val report = flow?.let { activeFlow ->
                    EditorFlowTracker.flowReport(activeFlow, "abandoned", "process_ended")
                }
                if (report != null) {
                    AppSingleton.telemetry.logAnalyticsEvent(report, "world_editor_terminal")
                }
            }
        }
    }
}
