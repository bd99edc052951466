/*
 * Tracks one building-editor flow at a time from the analytics events passed to onEvent. onEvent
 * updates the flow's counters and stage, may add keys to the event in place, and tells the caller
 * whether to still log it. An opened event starts a flow and keeps a copy of its params as
 * attribution. An exit, a terminal event, a newer opened event or timeoutRunnable calls endFlow,
 * which logs a building_editor_terminal summary. persistState snapshots the flow as JSON and saves
 * or clears it on BackgroundExecutor when analytics is set. All of this state lives in the object,
 * and only onEvent is synchronized.
 */
package app.buildings

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.isometricviewer.engine.MainActivity
import com.talderex.isometricviewer.engine.ScreenType
import org.json.JSONObject

object BuildingEditorTracker {
    /**
     * Exposes the object itself as a static field for Java callers.
     */
    @JvmField val instance = this

    /**
     * Null while no flow is tracked; onEvent creates it on building_editor_opened and endFlow
     * resets it.
     */
    @JvmField var currentFlow: EditorFlow? = null
    /**
     * A copy of the opened event's params; its attribution keys are copied into later events, base
     * params, persisted state and the terminal summary.
     */
    private var launchBundle = Bundle()
    /**
     * Counts distinct install ids handed off from the current flow; reset to zero when a new flow
     * opens.
     */
    private var installAttempts = 0L
    /**
     * Counts install results with status completed whose id was handed off from the current flow;
     * reset when a new flow opens.
     */
    private var installedCount = 0L
    /**
     * Install ids handed off from the current flow, used to attribute a later
     * install_flow_terminal to it; cleared on each new open.
     */
    private val pendingInstallIds = linkedSetOf<String>()
    /**
     * Install ids already turned into a result event, kept across flows and trimmed to the 128
     * most recent in insertion order.
     */
    private val handledInstallIds = linkedSetOf<String>()

    /**
     * Read by timeoutRunnable and cleared by endFlow.
     */
    @JvmField var editorActivity: Activity? = null
    /**
     * While null, the flow state is neither saved nor cleared.
     */
    var analytics: AppSingleton? = null

    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Ends the flow as failed with activity_closed only if no editor_session has been reported yet
     * and editorActivity is not the building editor; endFlow removes it from mainHandler.
     */
    val timeoutRunnable = Runnable {
        val flow = currentFlow ?: return@Runnable
        if (flow.session == null && !isBuildingEditor(editorActivity)) {
            endFlow("failed", "activity_closed")
        }
    }

    /**
     * A null activity or any other activity type gives false.
     */
    fun isBuildingEditor(activity: Activity?): Boolean {
        return activity is MainActivity &&
            activity.intent.getSerializableExtra("mode") == ScreenType.BUILDING_EDITING
    }

    @JvmStatic
    fun refreshState() {
        // Folds elapsed active time into the flow using both clocks before the snapshot, so the
        // persisted active value is current.
        currentFlow?.updateActiveTime(SystemClock.elapsedRealtime(), System.currentTimeMillis())
        persistState()
    }

    /**
     * Does nothing without a flow. The final active-time update and clearing visible and
     * activeSince happen before the summary is built, so active_ms includes the last span. The
     * summary is also built before currentFlow is cleared. launchBundle and the install counters
     * stay as they are until the next open resets them.
     */
    fun endFlow(status: String, reason: String) {
        val flow = currentFlow ?: return
        flow.updateActiveTime(SystemClock.elapsedRealtime(), System.currentTimeMillis())
        flow.visible = false
        flow.activeSince = null
        val params = terminalParams(flow, launchBundle, installAttempts, installedCount, status, reason)
        currentFlow = null
        editorActivity = null
        mainHandler.removeCallbacks(timeoutRunnable)
        val app = analytics
        if (app != null) {
            BackgroundExecutor.executor.execute { EditorFlowStore.clear(app) }
        }
        AppSingleton.eventLogger.logEvent(params, "building_editor_terminal")
    }

    /**
     * Holds the flow id, the type, the session once known, and the five attribution keys when
     * launchBundle has them as strings.
     */
    fun baseParams(flow: EditorFlow): Bundle {
        val params = Bundle()
        params.putString("editor_flow_id", flow.id)
        params.putString("editor_type", "building")
        flow.session?.let { params.putString("editor_session", it) }
        for (key in listOf("entry_point", "source", "catalog_source", "building_key", "origin_building_key")) {
            launchBundle.getString(key)?.let { params.putString(key, it) }
        }
        return params
    }

    /**
     * The JSON is built on the calling thread, so the saved snapshot reflects the state at call
     * time even though the write runs later on the executor. org.json drops a key whose value is
     * null, so an unknown session or pending action is simply absent.
     */
    fun persistState() {
        val flow = currentFlow ?: return
        val state = JSONObject()
            .put("id", flow.id)
            .put("entry", flow.entry)
            .put("source", flow.source)
            .put("catalog", flow.catalog)
            .put("started", flow.startedAt)
            .put("seen", flow.seenAt)
            .put("session", flow.session)
            .put("stage", flow.stage)
            .put("ready", flow.ready)
            .put("edits", flow.edits)
            .put("saves", flow.saves)
            .put("failures", flow.failures)
            .put("dirty", flow.dirty)
            .put("pending", flow.pendingAction)
            .put("active", flow.activeMs)
            .put("install_attempts", installAttempts)
            .put("installed", installedCount)
            .put("attribution", JSONObject().apply {
                for (key in launchBundle.keySet()) {
                    val value = launchBundle.get(key)
                    // Only String values are kept; any other launch value is left out of the
                    // attribution object.
                    if (value is String) put(key, value)
                }
            })
            .toString()
        val app = analytics
        if (app != null) {
            BackgroundExecutor.executor.execute { EditorFlowStore.save(app, state) }
        }
    }

    /**
     * Attribution and counters come in as arguments rather than being read from the fields.
     * duration_ms is seenAt minus startedAt clamped at zero, so started 5000 and seen 4000 gives
     * 0. Booleans are sent as 1 or 0.
     */
    fun terminalParams(
        flow: EditorFlow,
        attribution: Bundle,
        installAttempts: Long,
        installed: Long,
        status: String,
        reason: String,
    ): Bundle {
        val params = Bundle()
        params.putString("editor_flow_id", flow.id)
        params.putString("editor_type", "building")
        flow.session?.let { params.putString("editor_session", it) }
        for (key in listOf("entry_point", "source", "catalog_source", "building_key", "origin_building_key")) {
            attribution.getString(key)?.let { params.putString(key, it) }
        }
        params.putString("status", status)
        params.putString("reason", reason)
        params.putString("stage", flow.stage)
        flow.pendingAction?.let { params.putString("pending_action", it) }
        params.putLong("active_ms", flow.activeMs)
        params.putLong("duration_ms", (flow.seenAt - flow.startedAt).coerceAtLeast(0L))
        params.putLong("edits", flow.edits)
        params.putLong("saves", flow.saves)
        params.putLong("failures", flow.failures)
        params.putLong("dirty", if (flow.dirty) 1L else 0L)
        params.putLong("ready", if (flow.ready) 1L else 0L)
        params.putLong("install_attempts", installAttempts)
        params.putLong("installed", installed)
        return params
    }

    // Returns whether the event should still be logged as it is.
    @Synchronized
    fun onEvent(params: Bundle?, name: String): Boolean {
        if (params == null) {
            // Without params, only checkpoints are suppressed.
            return name != "building_editor_checkpoint"
        }
        if (name == "building_editor_opened") {
            val flowId = params.getString("editor_flow_id") ?: return true
            // A repeated open of the same flow is not logged again.
            if (currentFlow?.id == flowId) {
                return false
            }
            if (currentFlow != null) {
                // A different flow id abandons the old flow first, so its terminal summary is
                // logged before the new flow starts.
                endFlow("abandoned", "new_entry")
            }
            // A missing source or catalog_source is stored as unknown.
            val flow = EditorFlow(
                flowId,
                flowId,
                params.getString("source") ?: "unknown",
                params.getString("catalog_source") ?: "unknown",
                System.currentTimeMillis(),
            )
            flow.stage = "building_loading"
            currentFlow = flow
            // Copied so later changes to the caller's params do not alter the stored attribution.
            launchBundle = Bundle(params)
            installAttempts = 0L
            installedCount = 0L
            pendingInstallIds.clear()
            persistState()
            return true
        }
        if (name == "install_flow_terminal") {
            val installFlowId = params.getString("install_flow_id") ?: return true
            // The result is counted toward the current flow only if its install id was handed off
            // from that flow.
            val flow = currentFlow?.takeIf { pendingInstallIds.contains(installFlowId) }
            val editorFlowId = flow?.id
                ?: params.getString("editor_flow_id")?.takeIf {
                    params.getString("editor_type") == "building" ||
                        params.getString("install_source") == "edited_building"
                }
                ?: return true
            // A second result for the same install id is logged as is without a second result
            // event.
            if (!handledInstallIds.add(installFlowId)) {
                return true
            }
            // At 129 entries the oldest is dropped, leaving 128.
            if (handledInstallIds.size > 128) {
                handledInstallIds.remove(handledInstallIds.first())
            }
            if (flow != null) {
                if (params.getString("status") == "completed") {
                    installedCount += 1L
                }
                persistState()
            }
            // Unmatched results take their ids from the event itself, because launchBundle belongs
            // to another flow.
            val result = if (flow != null) {
                baseParams(flow)
            } else {
                Bundle().apply {
                    putString("editor_flow_id", editorFlowId)
                    putString("editor_type", "building")
                    for (key in listOf("editor_session", "origin_building_key")) {
                        params.getString(key)?.let { putString(key, it) }
                    }
                }
            }
            result.putString("install_flow_id", installFlowId)
            result.putString("status", params.getString("status"))
            result.putString("reason", params.getString("reason"))
            // Only completed maps to success and cancelled to cancelled; any other or missing
            // status counts as failed.
            val resultClass = when (params.getString("status")) {
                "completed" -> "success"
                "cancelled" -> "cancelled"
                else -> "failed"
            }
            result.putString("result_class", resultClass)
            AppSingleton.eventLogger.logEvent(result, "building_editor_install_result")
            return true
        }
        // With no flow, ready and checkpoint events are dropped and everything else is logged
        // unchanged.
        val flow = currentFlow
            ?: return !(name == "building_editor_checkpoint" || name == "building_editor_ready")
        val flowId = params.getString("editor_flow_id")
        // Events of other kinds or for another flow pass through untouched, except checkpoints,
        // which are dropped.
        if (!name.startsWith("building_editor_") || flowId != flow.id) {
            return name != "building_editor_checkpoint"
        }
        for (key in listOf("source", "entry_point", "catalog_source", "building_key", "origin_building_key")) {
            // A key the event already has is kept, even with a null value; only absent keys are
            // filled from launchBundle.
            if (!params.containsKey(key)) {
                launchBundle.getString(key)?.let { params.putString(key, it) }
            }
        }
        params.putString("editor_type", "building")
        // Once a session is recorded, timeoutRunnable no longer ends the flow.
        params.getString("editor_session")?.let { flow.session = it }
        if (params.containsKey("dirty")) {
            flow.dirty = params.getLong("dirty") != 0L
        }
        when (name) {
            "building_editor_action" -> {
                val action = params.getString("action") ?: "unknown"
                val result = params.getString("result")
                if (action == "exit" && result in listOf("closed", "discard")) {
                    // endFlow logs the terminal summary before the caller logs this exit action,
                    // and the early return skips refreshState on the now-cleared flow.
                    endFlow(result!!, params.getString("reason") ?: "user_exit")
                    return true
                }
                if (action == "install_handoff") {
                    val installFlowId = params.getString("install_flow_id")
                    if (installFlowId != null) {
                        // The same install id handed off twice counts once, but the stage still
                        // becomes installing.
                        if (pendingInstallIds.add(installFlowId)) {
                            installAttempts += 1L
                        }
                        flow.stage = "installing"
                    }
                } else if (action == "building_load" && result == "started" && flow.pendingAction == action) {
                    // A building_load start while one is already pending is not logged again.
                    return false
                } else if (result == "started") {
                    flow.pendingAction = action
                    flow.stage = "operation"
                } else if (action == flow.pendingAction &&
                    result in listOf("success", "failed", "cancelled", "unavailable", "confirmed")
                ) {
                    flow.pendingAction = null
                    if (result == "failed") {
                        flow.failures += 1L
                    }
                    flow.stage = if (flow.ready) "ready" else "building_loading"
                } else if (result == "failed") {
                    // A failure of an action that is not pending is still counted.
                    flow.failures += 1L
                }
            }
            "building_editor_ready" -> {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Only the first ready event is counted and logged.
                if (flow.ready) {
                    return false
                }
                flow.ready = true
                flow.stage = "ready"
                if (flow.visible) {
                    // Active time starts only while the flow is visible.
                    flow.activeSince = elapsedRealtime
                }
                flow.pendingAction = null
                // Wall time since the flow opened, added to the logged ready event; opened at
                // 10000 and ready at 12500 gives 2500.
                params.putLong("latency_ms", (System.currentTimeMillis() - flow.startedAt).coerceAtLeast(0L))
            }
            "building_editor_usage" -> {
                // Bundle.getLong returns 0 for a missing key, so either count may be absent.
                flow.failures += params.getLong("place_block_failures") + params.getLong("remove_block_failures")
            }
            "building_editor_checkpoint" -> {
                when (params.getString("stage")) {
                    "committed" -> {
                        flow.edits += 1L
                        flow.dirty = true
                        flow.stage = "edited"
                        // True only for the edit that raises the count from 0 to 1.
                        val firstEdit = flow.edits == 1L
                        // Frequent block edits are only persisted on the first edit.
                        if (firstEdit || params.getString("action") !in listOf("place_block", "remove_block")) {
                            // Later block edits still update the counters in memory, which reach
                            // storage with the next refreshState.
                            refreshState()
                        }
                        if (firstEdit) {
                            // The first edit gets its own event with the flow's base params, the
                            // action, the active time and the latency since opening.
                            val firstEditParams = baseParams(flow)
                            firstEditParams.putString("action", params.getString("action"))
                            firstEditParams.putLong("active_ms", flow.activeMs)
                            firstEditParams.putLong(
                                "latency_ms",
                                (System.currentTimeMillis() - flow.startedAt).coerceAtLeast(0L),
                            )
                            AppSingleton.eventLogger.logEvent(firstEditParams, "building_editor_first_edit")
                        }
                    }
                    "saved" -> {
                        flow.saves += 1L
                        // A save clears the unsaved-changes flag that edits set.
                        flow.dirty = false
                        flow.stage = "saved"
                        refreshState()
                    }
                    "operation_started" -> {
                        flow.pendingAction = params.getString("action")
                        flow.stage = "operation"
                        refreshState()
                    }
                }
                // Checkpoints are never logged themselves; other stage values change nothing.
                return false
            }
            "building_editor_terminal" -> {
                // The editor's own terminal event is replaced by the tracker's summary, with
                // failed and open_failed as defaults.
                endFlow(params.getString("status") ?: "failed", params.getString("reason") ?: "open_failed")
                return false
            }
        }
        // Any other handled building_editor event is persisted and then logged with the keys added
        // above.
        refreshState()
        return true
    }
}
