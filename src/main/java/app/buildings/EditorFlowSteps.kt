package app.buildings

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import com.talderex.isometricviewer.engine.MainActivity
import com.talderex.isometricviewer.engine.ScreenType
import java.util.UUID

// The steps under which LifecycleTracker (modes 2 and 3) follows the editors' flows.

fun BuildingEditorTracker.touchFlow() = refreshState()

fun BuildingEditorTracker.publishFlowState() = persistState()

/** Whether [activity] is the engine's screen editing a world. */
fun EditorFlowTracker.isWorldEditing(activity: Activity?): Boolean =
    activity is MainActivity && activity.intent.getSerializableExtra("mode") == ScreenType.WORLD_EDITING

/**
 * The world editor flow of [intent] (its "editor_flow_id", given one when it has none) becomes the open flow, unless
 * it already is; [entry] tells how it was entered.
 */
fun EditorFlowTracker.startFlow(intent: Intent, entry: String) {
    val id = intent.getStringExtra("editor_flow_id") ?: UUID.randomUUID().toString().also { intent.putExtra("editor_flow_id", it) }
    if (currentFlow?.id == id) return
    if (currentFlow != null) endFlow("abandoned", "new_entry")
    currentFlow = EditorFlow(id, entry, intent.getStringExtra("source") ?: "unknown", intent.getStringExtra("catalog") ?: "", System.currentTimeMillis())
    persistFlow()
}

/** The open flow's time in view is brought up to now and the flow saved. */
fun EditorFlowTracker.touchFlow() {
    currentFlow?.updateActiveTime(SystemClock.elapsedRealtime(), System.currentTimeMillis())
    persistFlow()
}

fun EditorFlowTracker.publishFlowState() = persistFlow()

private val worldFlowTimeout = Runnable {
    if (EditorFlowTracker.currentFlow != null && !EditorFlowTracker.isWorldEditing(EditorFlowTracker.activity)) {
        EditorFlowTracker.endFlow("failed", "activity_closed")
    }
}

/** Ends the open flow as failed when, 10 s after its editor was last in view, no world editor holds it. */
val EditorFlowTracker.flowTimeoutTask: Runnable get() = worldFlowTimeout
