/*
 * Runs step-by-step coach-mark onboarding flows for each Activity and keeps step completion and
 * flow skip flags in private shared preferences. show can reset a flow first, then posts an
 * OnboardingStarter on the decor view after a delay. Live controllers are looked up in sessions by
 * Activity. completeStep records a step once, logs some completions, and advances the controller
 * when the completed step is the one on screen. show and dismiss both bump a per-Activity counter
 * that each starter receives.
 */
package app.worlds

import android.app.Activity
import android.content.Context
import app.archive.ToastHelper
import app.dispatch3.StringUtils
import java.util.WeakHashMap
import java.lang.ref.WeakReference

object ContextualOnboarding {
    private const val PREFS_NAME = "contextual_onboarding_v1"
    private const val KEY_SKIPPED_FLOW_PREFIX = "skipped_flow_"
    private const val KEY_COMPLETED_PREFIX = "completed_"

    /**
     * Keyed weakly by Activity, so entries go away with the Activity, and the controller itself is
     * also held only weakly.
     */
    @JvmField val sessions = WeakHashMap<Activity, WeakReference<CoachMarkController>>()
    /**
     * Per-Activity counter that is incremented by every show and dismiss call.
     */
    @JvmField val showCounts = WeakHashMap<Activity, Int>()

    @JvmStatic fun show(
        activity: Activity,
        flowId: String,
        steps: List<OnboardingStep>,
        delayMs: Long,
        focusFirstVisibleAction: Boolean = false,
        restart: Boolean = false,
        canShow: () -> Boolean = { true }
    ) {
        // Nothing is scheduled for a finishing or destroyed Activity or an empty step list, and
        // the counter stays untouched.
        if (activity.isFinishing || activity.isDestroyed || steps.isEmpty()) return
        // Restart dismisses the current controller, then clears this flow's skip flag and the
        // completed flag of each listed step, so every step can show again.
        if (restart) {
            dismiss(activity, "restarted")
            val prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.remove(KEY_SKIPPED_FLOW_PREFIX + flowId)
            steps.forEach { editor.remove(KEY_COMPLETED_PREFIX + it.actionKey) }
            editor.apply()
            ToastHelper.logEvent(
                HintAnalytics.buildHintBundle(
                    activity = activity,
                    flowName = flowId,
                    hintId = "all",
                    action = "restarted"
                ),
                "onboarding_flow_restarted"
            )
        }
        // For example, a first show stores 1, a later dismiss stores 2, and the next show stores
        // 3, so a starter posted before the dismiss carries a count that no longer equals the
        // stored one.
        val launchCount = (showCounts[activity] ?: 0) + 1
        showCounts[activity] = launchCount
        val starter = OnboardingStarter(activity, launchCount, focusFirstVisibleAction, flowId, steps, canShow)
        // Negative delays are clamped to zero, so the starter runs as soon as the view's queue
        // reaches it.
        activity.window.decorView.postDelayed(starter, delayMs.coerceAtLeast(0))
    }

    @JvmStatic fun dismiss(activity: Activity, flowId: String?) {
        val launchCount = (showCounts[activity] ?: 0) + 1
        showCounts[activity] = launchCount
        sessions.remove(activity)?.get()?.dismiss(flowId)
    }

    @JvmStatic fun isStepCompleted(context: Context, actionKey: String): Boolean {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getBoolean(KEY_COMPLETED_PREFIX + actionKey, false)
    }

    /**
     * Reads only the skip flag of the fixed flow id catalog_navigation_v1, whatever flow is
     * running.
     */
    @JvmStatic fun isFlowSkipped(context: Context): Boolean {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getBoolean(KEY_SKIPPED_FLOW_PREFIX + "catalog_navigation_v1", false)
    }

    @JvmStatic fun completeStep(activity: Activity, actionKey: String, flowId: String, source: String) {
        val prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val controller = sessions[activity]?.get()
        // handleAction is called only when this step's hint is not on screen. A visible hint or a
        // false result marks the completion for logging.
        val hintVisible = controller?.isShowingStep(actionKey) == true
        val isUnexpected = hintVisible || !HintAnalytics.handleAction(
            activity,
            actionKey,
            source
        )
        // The completed flag is written once, so repeat calls for the same key neither rewrite it
        // nor log again.
        val alreadyCompleted = prefs.getBoolean(KEY_COMPLETED_PREFIX + actionKey, false)
        if (!alreadyCompleted) {
            val editor = prefs.edit()
            editor.putBoolean(KEY_COMPLETED_PREFIX + actionKey, true)
            editor.apply()
            if (isUnexpected) {
                // Uses the controller's bundle while it still shows this step, and otherwise
                // builds a fresh one for the flow and key.
                val completionBundle = (if (controller?.isShowingStep(actionKey) == true) {
                    controller.buildActionBundle("completed")
                } else {
                    null
                }) ?: HintAnalytics.buildHintBundle(activity, flowId, actionKey, "completed")
                completionBundle.putString("completion_source", StringUtils.truncate(40, source))
                completionBundle.putString("hint_visible", hintVisible.toString())
                ToastHelper.logEvent(completionBundle, "onboarding_step_completed")
            }
        }
        // Advances only when a live controller is showing the very step that was just completed.
        val controllerAfterCompletion = sessions[activity]?.get() ?: return
        if (controllerAfterCompletion.currentStep?.actionKey != actionKey) return
        // Fade the hint out before advancing; advance at once when no animation can run.
        val hintView = controllerAfterCompletion.hintView
        // didAnimate is true once the fade has started, and its end action is a DelayedAction for
        // this controller.
        val didAnimate = hintView != null && hintView.animate()
            ?.alpha(0f)
            ?.setDuration(120)
            ?.withEndAction(DelayedAction(controllerAfterCompletion, 0))
            ?.also { it.start() } != null
        if (!didAnimate) {
            controllerAfterCompletion.showNextStep()
        }
    }
}
