/*
 * Handles activity lifecycle events in a role chosen by mode: 0 follows the host activity of the
 * interstitial being shown, 1 counts started activities to detect app sessions and keeps
 * per-session facts in the "app_usage_session" preferences, 2 follows building editor flows, and
 * any other value follows world editing flows. State lives in AppUsageTracker,
 * BuildingEditorTracker, EditorFlowTracker and AdsSingleton, and the editor roles change flow
 * state only while holding the tracker's lock. For an editor flow, creation tags the intent or
 * starts the flow, resume attaches the activity and arms a 10-second timeout, pause detaches it
 * and publishes the state, and a real finish ends the flow.
 */
package app.buildings

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock

import com.talderex.buildingsformcpe.AdsSingleton
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.isometricviewer.WorldsListActivity
import com.talderex.isometricviewer.engine.PlacementSettingsUi

import java.util.UUID

class LifecycleTracker(
    @JvmField val mode: Int,
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        when (mode) {
            0, 1 -> return
            2 -> if (BuildingEditorTracker.isBuildingEditor(activity)) {
                synchronized(BuildingEditorTracker) {
                    val intent = activity.intent
                    // An editor opened without a flow id gets a fresh UUID in its intent, so later
                    // callbacks can match it against the current flow; the opened event is logged
                    // only when that id is not the current flow's, so an editor re-created with
                    // the running flow's id logs nothing.
                    if (intent.getStringExtra("editor_flow_id") == null) {
                        intent.putExtra("editor_flow_id", UUID.randomUUID().toString())
                    }

                    if (BuildingEditorTracker.currentFlow?.flowId != intent.getStringExtra("editor_flow_id")) {
                        AppSingleton.analytics.logAnalyticsEvent(
                            PlacementSettingsUi.buildEditorAnalyticsBundle(intent),
                            "building_editor_opened"
                        )
                    }
                }
            }

            else -> if (EditorFlowTracker.isWorldEditing(activity)) {
                synchronized(EditorFlowTracker) {
                    EditorFlowTracker.startFlow(activity.intent, "restored_or_direct")
                }
            }
        }
    }


    override fun onActivityStarted(activity: Activity) {
        when (mode) {
            0, 2 -> return

            1 -> {
                // The count rises on each start and falls on each stop, so only the start that
                // lifts it from 0 to 1, the app coming to the foreground, goes on to the session
                // logic.
                val first = AppUsageTracker.sessionCount == 0
                AppUsageTracker.sessionCount = AppUsageTracker.sessionCount + 1
                if (!first) return
                val nowMs = SystemClock.elapsedRealtime()
                // sessionStartedAt is set when the last activity stops, so this is the time spent
                // in the background, e.g. stopped at 5,000,000 ms and started at 5,600,000 gives
                // 600,000; if it is 0 or less, the gap counts as 0.
                val elapsedSinceBgStart = if (AppUsageTracker.sessionStartedAt > 0L) {
                    (nowMs - AppUsageTracker.sessionStartedAt).coerceAtLeast(0L)
                } else {
                    0L
                }

                // A quick return from the background continues the current session
                if (AppUsageTracker.trackingEnabled && elapsedSinceBgStart < 1_800_000L) {
                    AppUsageTracker.touchSession(activity.applicationContext)
                    return
                }

                val context = activity.applicationContext
                // A new session begins here: after a 40-minute gap (2,400,000 ms, not under
                // 1,800,000) with tracking on it is "warm"; with tracking off it is "cold"
                // whatever the gap.
                val startType = if (AppUsageTracker.trackingEnabled) "warm" else "cold"
                val prefs = context.applicationContext.getSharedPreferences("app_usage_session", 0)
                // The previous session's values are read before the clear below; a missing
                // last_seen_at falls back to started_at, which makes the previous duration 0.
                val previousStartedAt = prefs.getLong("started_at", 0L)
                val previousEndedAt = prefs.getLong("last_seen_at", previousStartedAt)
                // The sequence is rewritten after the clear, so each session numbers one above the
                // last, the first being 1.
                val sessionSeq = prefs.getLong("sequence", 0L) + 1L
                val currentTime = System.currentTimeMillis()
                val baseBundle = AnalyticsBundles.baseBundle(context)
                baseBundle.putLong("session_seq", sessionSeq)
                baseBundle.putString("start_type", startType)
                baseBundle.putString("bg_gap_bucket", AppUsageTracker.bucketDuration(elapsedSinceBgStart))

                // prev_ fields are sent only if an earlier session stored its start time; each
                // text is cut to 40 characters.
                if (previousStartedAt > 0L) {
                    baseBundle.putString(
                        "prev_duration_bucket",
                        AppUsageTracker.bucketDuration((previousEndedAt - previousStartedAt).coerceAtLeast(0L))
                    )

                    prefs.getString("last_screen", null)?.let {
                        baseBundle.putString("prev_last_screen", it.take(40))
                    }

                    prefs.getString("install_stage", null)?.let {
                        baseBundle.putString("prev_install_stage", it.take(40))
                    }

                    prefs.getString("catalog_result", null)?.let {
                        baseBundle.putString("prev_catalog_result", it.take(40))
                    }

                    prefs.getString("catalog_source", null)?.let {
                        baseBundle.putString("prev_catalog_source", it.take(40))
                    }

                    prefs.getString("ad_result", null)?.let {
                        baseBundle.putString("prev_ad_result", it.take(40))
                    }

                    val actionsCount = prefs.getInt("meaningful_actions", 0)
                    // E.g. 0 or a negative count gives "0", 1 gives "1", 2 or 3 give "2_3", 5
                    // gives "4_plus".
                    val actionsBucket = when {
                        actionsCount <= 0 -> "0"
                        actionsCount == 1 -> "1"
                        actionsCount <= 3 -> "2_3"
                        else -> "4_plus"
                    }


                    baseBundle.putString("prev_actions_bucket", actionsBucket)
                    baseBundle.putBoolean("prev_install_completed", prefs.getBoolean("completed_install", false))
                }

                // Clearing drops every per-session key of the old session, such as the last
                // screen, install, catalog and ad results and the action count, leaving only the
                // sequence and the new wall-clock start and last-seen times.
                prefs.edit()
                    .clear()
                    .putLong("sequence", sessionSeq)
                    .putLong("started_at", currentTime)
                    .putLong("last_seen_at", currentTime)
                    .apply()

                // With tracking on, a return within 30 minutes continues this session; the latency
                // clock restarts and both reported flags are cleared for the new session.
                AppUsageTracker.trackingEnabled = true
                AppUsageTracker.latencyStart = SystemClock.elapsedRealtime()
                AppUsageTracker.catalogReported.set(false)
                AppUsageTracker.sessionReported.set(false)

                // This funnel event is sent for every new session with sample_percent 100.
                AppSingleton.analytics.logAnalyticsEvent(
                    Bundle().apply {
                        putLong("analytics_schema", 1L)
                        putLong("session_seq", sessionSeq)
                        putString("start_type", startType)
                        putLong("sample_percent", 100L)
                    },
                    "catalog_funnel_session"
                )

                // app_session_start is sent only when the session passes sampling, and it carries
                // the bucket's percent.
                val percent = AnalyticsSampling.bucketPercent("session")

                if (AnalyticsSampling.isSampled(percent, context)) {
                    baseBundle.putInt("sample_percent", percent)
                    AppSingleton.analytics.logAnalyticsEvent(baseBundle, "app_session_start")
                }
            }

            else -> return

        }
    }

    override fun onActivityStopped(activity: Activity) {
        when (mode) {
            0, 2 -> return

            1 -> {
                // Clamped at 0 so a stop without a counted start cannot push the count negative.
                AppUsageTracker.sessionCount = (AppUsageTracker.sessionCount - 1).coerceAtLeast(0)

                // When the last activity stops, the background clock starts. A configuration
                // change stops and restarts activities, so it only restarts the clock.
                if (AppUsageTracker.sessionCount == 0) {
                    AppUsageTracker.sessionStartedAt = SystemClock.elapsedRealtime()
                    if (!activity.isChangingConfigurations) {
                        AppUsageTracker.touchSession(activity.applicationContext)
                    }
                }
            }

            else -> return
        }
    }

    override fun onActivityResumed(activity: Activity) {
        when (mode) {
            0 -> {
                val session = AdsSingleton.activeInterstitialShow.get()

                // The resume is passed on only when this activity hosts an interstitial that was
                // shown and whose host was marked paused in onActivityPaused, after a 250 ms delay
                // on the main handler.
                if (session != null && session.activity === activity && session.shown.get() && session.hostPaused.get()) {
                    AdsSingleton.mainHandler.postDelayed({
                        AdsSingleton.onInterstitialHostResumed(session, activity)
                    }, 250L)
                }
            }

            1 -> {
                val appContext = activity.applicationContext
                val context = appContext.applicationContext
                // E.g. MainActivity gives "Main"; a class named just Activity gives a blank name,
                // stored as "unknown"; longer names keep 40 characters.
                val screenName = activity.javaClass.simpleName.removeSuffix("Activity")
                    .let { if (it.isBlank()) "unknown" else it }
                    .take(40)
                // These feed prev_last_screen and prev_duration_bucket at the next session start.
                context.getSharedPreferences("app_usage_session", 0).edit()
                    .putString("last_screen", screenName)
                    .putLong("last_seen_at", System.currentTimeMillis())
                    .apply()
            }


            2 -> synchronized(BuildingEditorTracker) {
                if (BuildingEditorTracker.isBuildingEditor(activity)) {
                    // Only an editor carrying the current flow's id is attached; editors of other
                    // flows are ignored.
                    if (activity.intent.getStringExtra("editor_flow_id") == BuildingEditorTracker.currentFlow?.flowId) {
                        BuildingEditorTracker.editorActivity = activity
                        val flow = BuildingEditorTracker.currentFlow
                        if (flow != null) {
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            flow.inForeground = true
                            // visibleSince is set only once the flow has loaded, and is kept
                            // across resumes until the next pause clears it.
                            if (flow.loaded && flow.visibleSince == null) {
                                flow.visibleSince = elapsedRealtime
                            }
                        }
                        BuildingEditorTracker.touchFlow()
                        val mainHandler = BuildingEditorTracker.mainHandler
                        val timeoutRunnable = BuildingEditorTracker.timeoutRunnable
                        // Removing before posting keeps one pending timeout, due 10,000 ms after
                        // the latest resume.
                        mainHandler.removeCallbacks(timeoutRunnable)
                        mainHandler.postDelayed(timeoutRunnable, 10_000L)
                    }
                }
            }

            else -> {
                if (!EditorFlowTracker.isWorldEditing(activity)) return
                synchronized(EditorFlowTracker) {
                    val flow = EditorFlowTracker.currentFlow
                    // The same attach, visibility and timeout steps as the building editor branch.
                    if (flow != null && flow.flowId == activity.intent.getStringExtra("editor_flow_id")) {
                        EditorFlowTracker.activity = activity
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        flow.inForeground = true
                        if (flow.loaded && flow.visibleSince == null) {
                            flow.visibleSince = elapsedRealtime
                        }
                        EditorFlowTracker.touchFlow()
                        val mainHandler = EditorFlowTracker.mainHandler
                        val flowTimeoutTask = EditorFlowTracker.flowTimeoutTask
                        mainHandler.removeCallbacks(flowTimeoutTask)
                        mainHandler.postDelayed(flowTimeoutTask, 10_000L)
                    }
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityPaused(activity: Activity) {
        when (mode) {
            0 -> {
                val session = AdsSingleton.activeInterstitialShow.get()
                if (session == null || session.activity !== activity) return
                // onActivityResumed checks hostPaused before passing the resume to AdsSingleton;
                // the cooldown is recorded with whether the session's pool index is non-zero.
                session.hostPaused.set(true)
                AdsSingleton.recordInterstitialCooldown(
                    activity,
                    session.cooldownRecorded,
                    session.poolIndex != 0
                )

            }

            1 -> {
                val context = activity.applicationContext
                // Every pause touches the session; a stop does so again only when the last
                // activity stops outside a configuration change.
                AppUsageTracker.touchSession(context)
            }

            2 -> synchronized(BuildingEditorTracker) {
                // Only the attached editor detaches, so a pause of another instance leaves the
                // flow alone; foreground time is closed with both clocks, visibility cleared, the
                // state published and the timeout cancelled so it cannot fire while the editor is
                // away.
                if (BuildingEditorTracker.editorActivity === activity) {
                    val flow = BuildingEditorTracker.currentFlow
                    if (flow != null) {
                        flow.pauseForeground(
                            SystemClock.elapsedRealtime(),
                            System.currentTimeMillis()
                        )
                        flow.inForeground = false
                        flow.visibleSince = null
                    }
                    BuildingEditorTracker.publishFlowState()
                    BuildingEditorTracker.editorActivity = null
                    BuildingEditorTracker.mainHandler.removeCallbacks(BuildingEditorTracker.timeoutRunnable)
                }
            }

            else -> synchronized(EditorFlowTracker) {
                // The same detach steps for the attached world editing activity.
                if (EditorFlowTracker.activity === activity) {
                    val flow = EditorFlowTracker.currentFlow
                    if (flow != null) {
                        flow.pauseForeground(
                            SystemClock.elapsedRealtime(),
                            System.currentTimeMillis()
                        )
                        flow.inForeground = false
                        flow.visibleSince = null
                    }
                    EditorFlowTracker.publishFlowState()
                    EditorFlowTracker.activity = null
                    EditorFlowTracker.mainHandler.removeCallbacks(EditorFlowTracker.flowTimeoutTask)
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (mode) {
            0 -> return
            1 -> return
            2 -> synchronized(BuildingEditorTracker) {
                // Only a real finish ends the flow, since a rotation also destroys the activity
                // but with changing configurations set; for the editor of the current flow the
                // outcome is "closed" if the flow had loaded and "failed" otherwise.
                if (BuildingEditorTracker.isBuildingEditor(activity) && activity.isFinishing && !activity.isChangingConfigurations) {
                    val flowId = activity.intent.getStringExtra("editor_flow_id")
                    if (flowId == BuildingEditorTracker.currentFlow?.flowId) {
                        val flow = BuildingEditorTracker.currentFlow
                        BuildingEditorTracker.endFlow(
                            if (flow != null && flow.loaded) "closed" else "failed",
                            "activity_finished"
                        )
                    }
                }
            }
            else -> synchronized(EditorFlowTracker) {
                // As in the building branch, only a real finish of an activity carrying the
                // current flow's id can end the flow.
                if (activity.isFinishing && !activity.isChangingConfigurations) {
                    if (EditorFlowTracker.currentFlow?.flowId == activity.intent.getStringExtra("editor_flow_id")) {
                        if (EditorFlowTracker.isWorldEditing(activity)) {
                            val flow = EditorFlowTracker.currentFlow
                            EditorFlowTracker.endFlow(
                                if (flow != null && flow.loaded) "closed" else "failed",
                                "activity_finished"
                            )
                        } else if (activity is WorldsListActivity) {
                            if (EditorFlowTracker.currentFlow?.selectedWorld == null) {
                                EditorFlowTracker.endFlow("cancelled", "world_list_closed")
                            }
                        }
                    }
                }
            }
        }
    }
}
