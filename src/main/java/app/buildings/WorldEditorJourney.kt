/*
 * Tracks at most one world-editor flow at a time in currentFlow. startFlow creates the flow and
 * tags the intent with its id. handleCheckpoint updates its stage and counters from world_editor_
 * events carrying that id. persistFlow saves it as JSON in the background, and parseFlow rebuilds
 * it from that JSON. endFlow logs a world_editor_terminal report and clears it. appSingleton must
 * be set for persistence, for handling events and for endFlow.
 */
package app.buildings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.isometricviewer.engine.MainActivity
import com.talderex.isometricviewer.engine.ScreenType
import notifications.MathUtils
import org.json.JSONObject
import java.util.Objects
import java.util.UUID

internal object WorldEditorJourney {

    @JvmField
    var currentFlow: EditorFlow? = null

    @JvmField
    var appSingleton: AppSingleton? = null

    @JvmField
    var activity: Activity? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val flowTimeoutTask = JourneyTask(1)

    /**
     * Counts as world editing only for MainActivity launched with the "mode" extra equal to
     * WORLD_EDITING.
     */
    fun isWorldEditing(activity: Activity): Boolean =
        activity is MainActivity && activity.intent.getSerializableExtra("mode") == ScreenType.WORLD_EDITING

    fun touchFlow() {
        // Updates the flow with both the elapsed and the wall clock, then saves it.
        currentFlow?.touch(SystemClock.elapsedRealtime(), System.currentTimeMillis())
        persistFlow()
    }

    // Rebuilds a flow from the JSON written by persistFlow.
    fun parseFlow(json: String): EditorFlow {
        val state = JSONObject(json)
        val flow = EditorFlow(
            Objects.requireNonNull(state.getString("id")),
            Objects.requireNonNull(state.getString("entry")),
            Objects.requireNonNull(state.getString("source")),
            Objects.requireNonNull(state.getString("catalog")),
            state.getLong("started")
        )
        // persistFlow puts null session and pending values, and org.json drops such keys.
        // optString then returns an empty string, which is mapped back to null here so those
        // fields round-trip.
        flow.session = state.optString("session").takeIf(String::isNotEmpty)
        // Unlike the opt calls, a missing stage throws a JSONException.
        flow.stage = state.getString("stage")
        flow.ready = state.optBoolean("ready")
        flow.editActions = state.optLong("edits")
        flow.saves = state.optLong("saves")
        flow.failures = state.optLong("failures")
        flow.dirty = state.optBoolean("dirty")
        flow.pendingAction = state.optString("pending").takeIf(String::isNotEmpty)
        flow.activeDurationMs = state.optLong("active")
        // Older JSON without "seen" falls back to the start time.
        flow.seenAtMs = state.optLong("seen", flow.startedAtMs)
        return flow
    }

    fun startFlow(intent: Intent, source: String) {
        val current = currentFlow
        // An intent already tagged with the active flow's id leaves that flow running instead of
        // restarting it.
        if (current != null && current.id == intent.getStringExtra("editor_flow_id")) {
            return
        }
        if (currentFlow != null) {
            // An active flow being replaced is closed as abandoned with the reason new_world.
            endFlow("abandoned", "new_world")
        }
        // Read before the extra is overwritten. An intent carrying "A" starts a flow with a new id
        // "B" and entry "A", and then carries "B". Without any tag, entry equals the flow's own
        // id.
        val entryId = intent.getStringExtra("editor_flow_id")
        val flowId = UUID.randomUUID().toString()
        intent.putExtra("editor_flow_id", flowId)
        currentFlow = EditorFlow(
            flowId,
            entryId ?: flowId,
            source,
            "unknown",
            System.currentTimeMillis()
        )
        persistFlow()
    }

    fun endFlow(status: String, reason: String) {
        val endedFlow = currentFlow ?: return
        // A final touch brings the timing fields up to date before the report is built.
        endedFlow.touch(SystemClock.elapsedRealtime(), System.currentTimeMillis())
        endedFlow.trackReadyTime = false
        endedFlow.readyElapsedNs = null
        currentFlow = null
        activity = null
        mainHandler.removeCallbacks(flowTimeoutTask)
        // The !! requires appSingleton to be set before any flow is ended.
        val ended = JourneyStateSaver(appSingleton!!, endedFlow.id, 1)
        BackgroundExecutor.runInBackground(ended)
        AppSingleton.telemetry.logAnalyticsEvent(
            flowReport(endedFlow, status, reason),
            "world_editor_terminal"
        )
    }

    fun flowExtras(flow: EditorFlow) = Bundle().apply {
        putString("editor_flow_id", flow.id)
        putString("editor_entry_id", flow.entryId)
        flow.session?.let { putString("editor_session", it) }
    }

    fun persistFlow() {
        val flow = currentFlow ?: return
        // Without a flow or an app instance, nothing is saved.
        val app = appSingleton ?: return
        val state = JourneyStateSaver(
            app,
            JSONObject()
                .put("id", flow.id)
                .put("entry", flow.entryId)
                .put("source", flow.source)
                .put("catalog", flow.catalogMode)
                .put("started", flow.startedAtMs)
                .put("seen", flow.seenAtMs)
                .put("session", flow.session)
                .put("stage", flow.stage)
                .put("ready", flow.ready)
                .put("edits", flow.editActions)
                .put("saves", flow.saves)
                .put("failures", flow.failures)
                .put("dirty", flow.dirty)
                .put("pending", flow.pendingAction)
                .put("active", flow.activeDurationMs)
                .toString(),
            2,
        )
        BackgroundExecutor.runInBackground(state)
    }

    fun flowReport(flow: EditorFlow, status: String, reason: String) = flowExtras(flow).apply {
        putString("status", status)
        putString("reason", reason)
        putString("stage", flow.stage)
        putString("source", flow.source)
        putString("catalog_mode", flow.catalogMode)
        putLong("active_ms", flow.activeDurationMs)
        putLong("edits", flow.editActions)
        putLong("saves", flow.saves)
        putLong("failures", flow.failures)
        putLong("dirty", if (flow.dirty) 1 else 0)
        putLong("ready", if (flow.ready) 1 else 0)
        // duration_ms is the time from start to the last touch (seenAtMs minus startedAtMs),
        // passed through MathUtils.nonNegative.
        putLong("duration_ms", MathUtils.nonNegative(flow.seenAtMs - flow.startedAtMs))
        flow.pendingAction?.let { putString("pending_action", it) }
    }

    /**
     * Synchronized on the object, so events from different threads update the flow one at a time.
     */
    @Synchronized
    fun handleCheckpoint(parameters: Bundle?, name: String): Boolean {
        val appName = name
        // A checkpoint without parameters returns false. Other names, missing parameters or an
        // unset appSingleton return true untouched.
        if (appName == "world_editor_checkpoint" && parameters == null) {
            return false
        } else if (!appName.startsWith("world_editor_") || parameters == null || appSingleton == null) {
            return true
        }

        val flow = currentFlow
        if (flow == null || parameters.getString("editor_flow_id") != flow.id) {
            // Events for another flow, or when none is active, return false for checkpoint and
            // ready and true for the rest.
            return !(appName == "world_editor_checkpoint" || appName == "world_editor_ready")
        }
        parameters.getString("editor_session")?.let { flow.session = it }
        if (parameters.containsKey("dirty")) {
            // dirty arrives as a Long, and any nonzero value counts as true.
            flow.dirty = parameters.getLong("dirty") != 0L
        }
        when (appName) {
            "world_editor_ready" -> {
                val now = SystemClock.elapsedRealtime()
                var shouldPersist = false
                // Only the first ready event of a flow is recorded. Later ones return false
                // without touching or persisting.
                if (!flow.ready) {
                    flow.ready = true
                    flow.stage = "ready"
                    if (flow.trackReadyTime) {
                        flow.readyElapsedNs = now
                    }
                    shouldPersist = true
                }
                if (!shouldPersist) return false
                // A pending world_load is cleared because the editor has become ready.
                flow.pendingAction.takeIf { it == "world_load" }?.let { flow.pendingAction = null }
                // latency_ms and source are written into the caller's bundle so they travel with
                // the event.
                parameters.putLong("latency_ms", MathUtils.nonNegative(System.currentTimeMillis() - flow.startedAtMs))
                parameters.putString("source", flow.source)
            }

            "world_editor_usage" -> {
                // Bundle.getLong returns 0 for missing keys. For example, 2 place and 1 remove
                // failures add 3.
                flow.failures += parameters.getLong("place_block_failures") +
                        parameters.getLong("remove_block_failures")
            }

            "world_editor_action" -> {
                val action = parameters.getString("action") ?: "unknown"
                val result = parameters.getString("result")
                // A repeated world_load start while that load is already pending is swallowed.
                if (action == "world_load" && result == "started" && flow.pendingAction == action) {
                    return false
                }
                // Exit with closed or discard ends the flow, using the result as the status and
                // user_exit when no reason is given.
                if (action == "exit" && result in listOf("closed", "discard")) {
                    val exitReason = parameters.getString("reason") ?: "user_exit"
                    endFlow(result!!, exitReason)
                    return true
                }
                when {
                    // The first matching branch wins: a start records the pending action,
                    // world_open before ready marks loading, and a final result for the pending
                    // action clears it.
                    result == "started" -> {
                        flow.pendingAction = action
                        flow.stage = "operation"
                    }

                    action == "world_open" && !flow.ready -> flow.stage = "world_loading"
                    action == flow.pendingAction &&
                            result in listOf("success", "failed", "cancelled", "unavailable") -> {
                        flow.pendingAction = null
                        // Only failed outcomes add to failures. After the action, the stage
                        // returns to ready or world_loading.
                        if (result == "failed") flow.failures++
                        flow.stage = if (flow.ready) "ready" else "world_loading"
                    }
                }
            }

            "world_editor_checkpoint" -> {
                when (parameters.getString("stage")) {
                    "operation_started" -> {
                        flow.pendingAction = parameters.getString("action")
                        flow.stage = "operation"
                        touchFlow()
                    }

                    "committed" -> {
                        flow.editActions++
                        val first = flow.editActions == 1L
                        flow.dirty = true
                        flow.stage = "edited"
                        // Only the first commit of place_block or remove_block skips touchFlow.
                        // Every later commit, and a first commit of any other action, touches and
                        // persists.
                        if (!first || parameters.getString("action") !in listOf(
                                "place_block",
                                "remove_block"
                            )
                        ) {
                            touchFlow()
                        }
                        // The first commit also logs world_editor_first_edit with the action,
                        // active time and latency.
                        if (first) AppSingleton.telemetry.logAnalyticsEvent(
                            flowExtras(flow).apply {
                                putString("action", parameters.getString("action"))
                                putLong("active_ms", flow.activeDurationMs)
                                putLong(
                                    "latency_ms",
                                    MathUtils.nonNegative(System.currentTimeMillis() - flow.startedAtMs)
                                )
                            }, "world_editor_first_edit"
                        )
                    }

                    "saved" -> {
                        flow.saves++
                        flow.dirty = false
                        flow.stage = "saved"
                        touchFlow()
                    }
                }
                // Checkpoints return false after being handled and skip the shared touch below.
                return false
            }
        }
        // Action, usage and first ready events touch and persist the flow before returning true.
        if (appName in listOf(
                "world_editor_action",
                "world_editor_ready",
                "world_editor_usage"
            )
        ) touchFlow()
        return true
    }
}
