/*
 * Tracks onboarding hints per activity and builds the analytics bundle each hint carries. Trackers
 * live in a WeakHashMap keyed by activity, so the map itself does not keep a finished activity
 * reachable, and inside it they are keyed by hint id. showHint dismisses any tracker already under
 * that id, builds a bundle through buildHintBundle with action "shown", and stores the new
 * tracker. handleAction and dismissHints later look trackers up by the same activity and hint id.
 */
package app.worlds

import android.app.Activity
import android.os.Bundle

import com.talderex.isometricviewer.WorldsManagerActivity
import com.talderex.isometricviewer.engine.MainActivity
import com.talderex.isometricviewer.engine.IsometricEditorPresenter
import com.talderex.isometricviewer.engine.PlacingScreen2D
import com.talderex.isometricviewer.engine.FinalReviewScreen
import com.talderex.isometricviewer.engine.SelectionTool
import com.talderex.isometricviewer.engine.BuildingPlacer2
import com.talderex.isometricviewer.engine.BuildingViewerScreen
import com.talderex.isometricviewer.engine.EditorMode as ScreenType

import app.dispatch3.StringUtils

import java.util.UUID
import java.util.WeakHashMap

object HintAnalytics {

    val hintsByActivity = WeakHashMap<Activity, MutableMap<String, OnboardingTracker>>()

    @JvmStatic fun showHint(
        activity: Activity,
        flowName: String,
        hintId: String,
        message: String,
        extras: Bundle?
    ): OnboardingTracker {
        val activeHints = hintsByActivity.getOrPut(activity) { mutableMapOf() }
        // Showing a hint id that is already active ends the old tracker with reason "replaced"
        // before the new one overwrites it below.
        activeHints[hintId]?.dismiss("replaced")
        val hint = OnboardingTracker(buildHintBundle(activity, flowName, hintId, "shown").apply {
            // Extras are merged first, so they can override the surface, intent and onboarding
            // keys. hint_presentation and hint_instance_id are written after them and always win,
            // and the random UUID gives each showing its own id.
            extras?.let { putAll(it) }
            putString("hint_presentation", message)
            putString("hint_instance_id", UUID.randomUUID().toString())
        })
        activeHints[hintId] = hint
        return hint
    }

    @JvmStatic fun handleAction(activity: Activity, hintId: String, action: String): Boolean {
        // False when the activity has no hints, the hint is unknown, or complete returns false.
        return hintsByActivity[activity]?.get(hintId)?.complete(action) == true
    }

    fun dismissHints(activity: Activity, reason: String) {
        // An activity with no entry yields an empty map. Dismissed trackers stay in the map, so a
        // later handleAction still finds them.
        hintsByActivity[activity].orEmpty().values.forEach { it.dismiss(reason) }
    }

    fun buildHintBundle(
        activity: Activity?,
        flowName: String,
        hintId: String,
        action: String
    ): Bundle {
        // This is null for any activity that is not a MainActivity, which skips the editor block
        // and falls back to the intent's mode extra.
        val mainActivity = activity as? MainActivity
        return Bundle().apply {
            putString("hint_surface", hintSurfaceFor(activity, mainActivity))
            // Copies three intent extras under snake_case keys and skips missing or blank values;
            // for example, installFlowId becomes install_flow_id.
            activity?.intent?.let { intent ->
                listOf(
                    "installFlowId" to "install_flow_id",
                    "editor_flow_id" to "editor_flow_id",
                    "buildingKey" to "building_key"
                ).forEach { (source, target) ->
                    intent.getStringExtra(source)?.takeUnless { StringUtils.isBlank(it) }?.let {
                        putString(target, StringUtils.truncate(80, it))
                    }
                }
                val tracker = mainActivity?.editorController
                if (tracker != null) {
                    putAll(
                        Bundle().apply {
                            putString(
                                "editor_type",
                                if (tracker.session.isBuildingSession()) "building" else "world"
                            )
                            putString("editor_session", tracker.session.sessionId)
                            val state = tracker.state
                            if (state != null) {
                                // Any exception from looking up the pending screen counts as no
                                // screen, so selection_mode then reports the draft selection mode.
                                val screen = runCatching {
                                    tracker.activity.engineView?.renderer?.getPendingScreen()
                                }.getOrNull()
                                val selectionScreenOpen = screen is SelectionTool
                                putString(
                                    "selection_mode",
                                    state.let {
                                        if (selectionScreenOpen) it.selectionMode
                                        else it.draftSelectionMode
                                    }.id
                                )
                            }
                        }
                    )
                } else {
                    // Without an editor controller, editor_type comes from the intent's mode
                    // extra, and any other value leaves it unset.
                    when (intent.getSerializableExtra("mode")) {
                        ScreenType.BUILDING_EDITING -> putString("editor_type", "building")
                        ScreenType.WORLD_EDITING -> putString("editor_type", "world")
                        else -> Unit
                    }
                }
            }
            // These three keys are written even when the activity or its intent is null.
            putString(
                "onboarding_flow",
                StringUtils.truncate(80, flowName)
            )
            putString(
                "onboarding_step",
                StringUtils.truncate(80, hintId)
            )
            putString(
                "onboarding_action",
                StringUtils.truncate(40, action)
            )
        }
    }

    private fun hintSurfaceFor(
        activity: Activity?,
        mainActivity: MainActivity?
    ): String {
        // A null MainActivity or a failing lookup gives null, which lands in the else branch:
        // world_access for WorldsManagerActivity and catalog otherwise. The first matching type
        // check wins.
        return when (runCatching {
            mainActivity?.let {
                it.engineView?.renderer?.getPendingScreen()
            }
        }.getOrNull()) {
            is IsometricEditorPresenter -> "editor_3d"
            is SelectionTool -> "selection_2d"
            is BuildingPlacer2 -> "placement_3d"
            is PlacingScreen2D -> "placement_2d"
            is FinalReviewScreen -> "final_review"
            is BuildingViewerScreen -> "viewer"
            else -> if (activity is WorldsManagerActivity) "world_access" else "catalog"
        }
    }


}
