/*
 * Shows an onboarding spotlight over the activity's content frame. It picks the first step that is
 * not completed, not skipped and eligible, then adds up to three views: a pulsing ring around the
 * union of the visible target views, an optional gesture demo overlay, and a hint card with Skip
 * and Next/Done buttons. Next stores the step as completed and calls showNextStep again, while
 * Skip dismisses the whole flow. In compact mode, refresh re-checks focus and canShow every 350
 * ms. The events for completion and dismissal copy lastBundle and add the time elapsed since
 * shownAtMs.
 */
package app.worlds

import android.app.Activity
import app.buildings.applyScreenStyle
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.archive.ToastHelper
import com.talderex.buildingsformcpe.R
import app.buildings.AppTelemetry
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * Spotlight controller for one onboarding flow.
 *
 * The highlight and gesture demo are passive: they are never clickable and stay hidden from
 * accessibility services. The hint card offers Skip and Next/Done buttons. Step targets are
 * functions and are measured when a step is shown.
 */
class CoachMarkController(
        activity: Activity,
        @JvmField val flowId: String,
        @JvmField val steps: List<OnboardingStep>,
        @JvmField val compact: Boolean,
        private val canShow: () -> Boolean,
) {
    /**
     * The activity is held weakly, and refresh and showNextStep return early once it has been
     * collected.
     */
    private val activityRef = WeakReference(activity)
    /**
     * Every overlay is added to and removed from this frame. Every bounds calculation is relative
     * to its position on screen.
     */
    private val rootView = activity.findViewById<FrameLayout>(android.R.id.content)
    /**
     * Keys in this set are passed over by showNextStep even when the step is not completed.
     * Pressing Next removes the current step's key.
     */
    @JvmField val skippedStepKeys = LinkedHashSet<String>()

    private var highlightView: View? = null
    /**
     * Whether this card has a parent is the test for "on screen" used by isShowingStep and
     * reportDismiss.
     */
    var hintView: LinearLayout? = null
    private var gestureOverlay: DragHintView? = null
    @JvmField var currentStep: OnboardingStep? = null
    /**
     * Once this is set, refresh and showNextStep do nothing. Nothing in this class clears it
     * again.
     */
    private var dismissed = false
    /**
     * This is the analytics bundle of the last shown step. Later events copy it instead of
     * changing it.
     */
    private var lastBundle: Bundle? = null
    /**
     * This is the elapsedRealtime value when the card was added. buildActionBundle measures
     * duration_ms from it.
     */
    private var shownAtMs = 0L

    /** Re-posted every 350 ms by [refresh]; removed again on dismiss. */
    private val dismissTask = Runnable { refresh() }

    /**
     * Converts screen positions into offsets inside rootView. For example, a root at (0,80) on
     * screen and a 100x50 view at (40,200) give Rect(40,120,140,170).
     */
    private fun boundsInRoot(view: View): Rect {
        val rootLocation = IntArray(2)
        val viewLocation = IntArray(2)
        rootView.getLocationOnScreen(rootLocation)
        view.getLocationOnScreen(viewLocation)
        val left = viewLocation[0] - rootLocation[0]
        val top = viewLocation[1] - rootLocation[1]
        return Rect(
                left,
                top,
                left + view.width,
                top + view.height,
        )
    }

    /**
     * Returns true only while the given step is current and its card is still attached. After
     * clearViews, hintView is null, so the answer is false.
     */
    fun isShowingStep(actionKey: String): Boolean = currentStep?.actionKey == actionKey && hintView?.parent != null

    fun refresh() {
        // A non-compact controller never polls. Once dismissed, the method returns before
        // reposting, so the loop stops.
        if (!compact || dismissed) return
        val activity = activityRef.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            dismiss("activity_finished")
            return
        }
        // Hiding here leaves dismissed false, so a later tick can show a step again. reportDismiss
        // runs before clearViews because it needs the card to still be attached.
        if (!activity.hasWindowFocus() || !canShow()) {
            reportDismiss("surface_hidden")
            clearViews()
            currentStep = null
        } else {
            val current = currentStep
            // A step is only chosen again when none is current or the current one is no longer
            // eligible. Otherwise the views already shown stay in place and are not measured
            // again.
            if (current == null || !current.eligible()) {
                showNextStep()
            }
        }
        // Removing the callback before posting keeps only one pending tick, even when refresh is
        // also called from outside.
        rootView.removeCallbacks(dismissTask)
        rootView.postDelayed(dismissTask, 350L)
    }

    /**
     * The latch is set first so no later tick shows anything. The report runs before clearViews,
     * because reportDismiss logs nothing once the card is detached.
     */
    fun dismiss(reason: String? = null) {
        dismissed = true
        rootView.removeCallbacks(dismissTask)
        reportDismiss(reason ?: "screen_closed")
        clearViews()
        currentStep = null
    }

    fun showNextStep() {
        val activity = activityRef.get() ?: return
        // In compact mode this uses the same focus and canShow gate as refresh. In non-compact
        // mode a step is shown whatever the focus.
        if (dismissed || (compact && (!activity.hasWindowFocus() || !canShow()))) return

        val prefs =
                activity.getSharedPreferences(
                        "contextual_onboarding_v1",
                        Context.MODE_PRIVATE,
                )
        // The first match in list order wins. For example, with A completed, B in skippedStepKeys
        // and C eligible, C is shown.
        val step =
                steps.firstOrNull {
                    !prefs.getBoolean("completed_${it.actionKey}", false) &&
                            it.actionKey !in skippedStepKeys &&
                            it.eligible()
                }
        // No step is left. The views are removed but dismissed stays false, so a later refresh may
        // find an eligible step.
        if (step == null) {
            reportDismiss("no_eligible_step")
            clearViews()
            currentStep = null
            return
        }

        // Report the previous step as dismissed when a different step replaces it.
        val stepKey = step.actionKey
        // After Next, this still runs for the step just finished, but reportDismiss stays silent
        // when ContextualOnboarding reports that step as completed.
        if (currentStep?.actionKey != stepKey) {
            reportDismiss("step_changed")
        }
        currentStep = step
        // The index drives the progress text and chooses between the Done and Next labels.
        val stepIndex = steps.indexOf(step)

        // Old overlays are removed before new ones are built, so only one ring, demo and card
        // exist at a time.
        clearViews()
        // Clipping is turned off so that the ring's pulse scale and the shadows from the
        // elevations can draw past the child bounds.
        rootView.clipChildren = false
        rootView.clipToPadding = false
        val density = activity.resources.displayMetrics.density
        val targetGetter = step.targets
        val hintText = step.message
        val titleText = step.title
        val demoMode = step.gestureDemo
        // Targets are looked up now, not when the step is built, so they reflect the current
        // layout.
        val allTargets = targetGetter()
        val targets =
                allTargets.filter {
                    it.isShown && it.width > 0 && it.height > 0 && it.windowToken != null
                }
        // If a step names targets but none is laid out and visible, the whole flow is dismissed. A
        // step with no targets at all goes on without a ring.
        if (allTargets.isNotEmpty() && targets.isEmpty()) {
            dismiss()
            return
        }

        // Union of the visible targets in root coordinates. It is drawn as a green ring and
        // the first target is also handed to DragHintView.
        val highlightBounds =
                if (targets.isEmpty()) null
                else {
                    var result: Rect? = null
                    targets.forEach { target ->
                        val loc = IntArray(2)
                        rootView.getLocationOnScreen(loc)
                        val targetLoc = IntArray(2)
                        target.getLocationOnScreen(targetLoc)
                        val bounds =
                                Rect(
                                        targetLoc[0] - loc[0],
                                        targetLoc[1] - loc[1],
                                        targetLoc[0] - loc[0] + target.width,
                                        targetLoc[1] - loc[1] + target.height,
                                )
                        // The first bounds seed the result and later ones enlarge it. For example,
                        // (10,10,50,50) and (40,100,90,140) give (10,10,90,140).
                        result?.union(bounds) ?: run { result = bounds }
                    }
                    result
                }

        if (highlightBounds != null) {
            val ring =
                    View(activity).apply {
                        // Never intercept touches and stay hidden from accessibility services.
                        isClickable = false
                        isFocusable = false
                        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                        background =
                                GradientDrawable().apply {
                                    cornerRadius = dpToPx(density, 9).toFloat()
                                    // No full-screen dimming mask. A translucent green fill + bright
                                    // ring identifies the target without hiding it.
                                    setColor(Color.argb(28, 126, 210, 69))
                                    setStroke(
                                            dpToPx(density, 3).coerceAtLeast(2),
                                            Color.rgb(153, 230, 82),
                                    )
                                }
                        // The elevations 60, 62 and 64 dp stack the ring below the demo and the
                        // demo below the card.
                        elevation = dpToPx(density, 60).toFloat()
                    }
            val padding = dpToPx(density, 6)
            // Each side gets 6 dp of padding, with a minimum of 48 dp. At density 2, a 40x30 px
            // target gives 64x54, which is raised to 96x96.
            val width =
                    (highlightBounds.width() + 2 * padding).coerceAtLeast(dpToPx(density, 48))
            val height =
                    (highlightBounds.height() + 2 * padding).coerceAtLeast(dpToPx(density, 48))
            val params = FrameLayout.LayoutParams(width, height)
            // The margins are clamped at 0, so a ring near the top or left edge stays inside the
            // root.
            params.leftMargin = (highlightBounds.left - padding).coerceAtLeast(0)
            params.topMargin = (highlightBounds.top - padding).coerceAtLeast(0)
            rootView.addView(ring, params)
            // The pulse starts here. It stops by itself once clearViews detaches the ring.
            pulse(ring)
            highlightView = ring
        }
        if (demoMode != DragMode.NONE) {
            // Measure the gesture surface at display time; fall back to the whole root when it is
            // missing or hidden.
            val surface =
                    step.gestureSurface()?.takeIf {
                        it.isShown && it.width > 0 && it.height > 0
                    }
            val demoBounds =
                    if (surface != null) boundsInRoot(surface)
                    else Rect(0, 0, rootView.width, rootView.height)
            // The demo is guided toward the first visible target.
            val guideBounds = targets.firstOrNull()?.let(::boundsInRoot)
            val hint =
                    DragHintView(
                            activity,
                            demoMode,
                            demoBounds,
                            guideBounds,
                    )
            // The demo is visual only and never takes touches.
            hint.isClickable = false
            hint.isFocusable = false
            hint.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            hint.elevation = dpToPx(density, 62).toFloat()
            // The overlay fills the root, so demoBounds and guideBounds, which are in root
            // coordinates, line up with it.
            rootView.addView(
                    hint,
                    FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT,
                    ),
            )
            gestureOverlay = hint
        }

        val hint = LinearLayout(activity)
        hint.orientation = LinearLayout.VERTICAL
        hint.setPadding(
                dpToPx(density, 16),
                dpToPx(density, if (compact) 10 else 14),
                dpToPx(density, 16),
                dpToPx(density, if (compact) 8 else 12),
        )
        hint.elevation = dpToPx(density, 64).toFloat()
        // The description joins the title and message, so the message is announced even when the
        // body text is left out for demo steps.
        hint.contentDescription = "$titleText. $hintText"
        hint.background =
                GradientDrawable().apply {
                    cornerRadius = dpToPx(density, 12).toFloat()
                    setColor(Color.argb(248, 31, 37, 35))
                    setStroke(dpToPx(density, 2), Color.rgb(126, 184, 69))
                }

        val title =
                TextView(activity).apply {
                    text = titleText
                    setTextColor(Color.WHITE)
                    textSize = 18f
                    typeface = Typeface.DEFAULT_BOLD
                    includeFontPadding = false
                }
        hint.addView(title)

        // Only steps without a gesture demo show the message body under the title.
        if (demoMode == DragMode.NONE) {
            val body =
                    TextView(activity).apply {
                        text = hintText
                        setTextColor(Color.rgb(232, 236, 232))
                        textSize = 14f
                        setLineSpacing(0f, 1.08f)
                        includeFontPadding = false
                    }
            hint.addView(
                    body,
                    LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                            )
                            .apply { topMargin = dpToPx(density, 7) },
            )
        }
        // The progress line is shown only outside compact mode. For example, stepIndex 1 of 4
        // steps passes 2 and 4 to the string.
        if (!compact) {
            val progress =
                    TextView(activity).apply {
                        text =
                                activity.getString(
                                        R.string.onboarding_step_progress,
                                        stepIndex + 1,
                                        steps.size,
                                )
                        setTextColor(Color.rgb(174, 187, 178))
                        textSize = 12f
                        includeFontPadding = false
                    }
            hint.addView(
                    progress,
                    LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                            )
                            .apply { topMargin = dpToPx(density, 8) },
            )
        }

        val buttons = LinearLayout(activity)
        buttons.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        buttons.orientation = LinearLayout.HORIZONTAL
        // Skip calls dismiss, which sets the latch, so no further steps of this flow appear from
        // this controller.
        val skip =
                Button(activity).apply {
                    id = android.R.id.button2
                    text = activity.getString(R.string.onboarding_skip)
                    isAllCaps = false
                    setTextColor(Color.WHITE)
                    setBackgroundColor(Color.TRANSPARENT)
                    setOnClickListener { dismiss("skip") }
                }
        buttons.addView(skip)

        val next =
                Button(activity).apply {
                    id = android.R.id.button1
                    text =
                            activity.getString(
                                    if (stepIndex == steps.lastIndex) R.string.onboarding_done
                                    else R.string.onboarding_next
                            )
                    isAllCaps = false
                    setTextColor(Color.WHITE)
                    background =
                            GradientDrawable().apply {
                                cornerRadius = dpToPx(density, 6).toFloat()
                                setColor(Color.rgb(75, 139, 42))
                                setStroke(dpToPx(density, 1), Color.rgb(155, 216, 95))
                            }
                    // The completion event is logged before showNextStep replaces lastBundle, so
                    // it carries the finished step's fields. The preference is written with
                    // apply(), whose in-memory update is already visible to the lookup in
                    // showNextStep.
                    setOnClickListener {
                        skippedStepKeys.remove(stepKey)
                        val prevBundle = buildActionBundle("completed")
                        ToastHelper.logEvent(prevBundle, "onboarding_step_completed")
                        val preferences =
                                activity.getSharedPreferences(
                                        "contextual_onboarding_v1",
                                        Context.MODE_PRIVATE,
                                )
                        preferences.edit().putBoolean("completed_$stepKey", true).apply()
                        showNextStep()
                    }
                }
        // The button is 46 dp tall without a demo and 40 dp with one.
        buttons.addView(
                next,
                LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                dpToPx(
                                        density,
                                        if (demoMode == DragMode.NONE) 46 else 40
                                ),
                        )
                        .apply { marginStart = dpToPx(density, 6) },
        )
        hint.addView(
                buttons,
                LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                        )
                        .apply { topMargin = dpToPx(density, 6) },
        )
        // Styling is applied after all children are added and before the card is measured.
        AppTelemetry.applyScreenStyle(hint, "onboarding")

        // Place the card at the top or bottom band, or just below the highlight, depending on the
        // step's placement and where the target sits.
        val margin = dpToPx(density, 12)
        // For example, at density 3 on a 1080 px screen: 360 dp is 1080 and 1080 − 72 is 1008, so
        // the card is 1008 px wide.
        val width =
                minOf(dpToPx(density, 360), activity.resources.displayMetrics.widthPixels - 2 * margin)
        // The card is measured before it is attached, so its height is known for placement.
        hint.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        val hintHeight = hint.measuredHeight
        // Before the root has been laid out, its height is 0, so the display height is used
        // instead.
        val rootHeight = rootView.height.takeIf { it > 0 } ?: activity.resources.displayMetrics.heightPixels
        val top = dpToPx(density, 20)
        // 88 dp is left below the card. For example, at density 2 with a root of 1600 and a card
        // of 300, the limit is 1600 − 300 − 176 = 1124. On short screens it is raised to top.
        val bottomLimit = (rootHeight - hintHeight - dpToPx(density, 88)).coerceAtLeast(top)
        val topLimit = top
        // AUTO puts the card at the top when the ring's centre is in the lower half, and at the
        // bottom otherwise. BELOW_TARGET adds 12 dp under the ring and clamps the result between
        // the two limits.
        val preferredTop =
                when (step.cardPlacement) {
                    TooltipPlacement.AUTO ->
                        if (highlightBounds == null) dpToPx(density, 24)
                        else if (highlightBounds.centerY() > rootHeight / 2) topLimit else bottomLimit
                    TooltipPlacement.BELOW_TARGET ->
                        ((highlightBounds?.bottom ?: top) + dpToPx(density, 12)).coerceIn(topLimit, bottomLimit)
                    TooltipPlacement.BOTTOM -> bottomLimit
                    TooltipPlacement.TOP -> topLimit
                }
        val tip =
                FrameLayout.LayoutParams(
                        width,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                )
        tip.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        tip.topMargin = preferredTop
        rootView.addView(hint, tip)
        hintView = hint
        // The timestamp is taken after the card is attached, so durations count from when the card
        // is on screen.
        shownAtMs = SystemClock.elapsedRealtime()

        // Each showing gets a new hint_instance_id, so repeated showings of one step can be told
        // apart.
        lastBundle =
                HintAnalytics.buildHintBundle(activity, flowId, step.actionKey, "shown").apply {
                    putString("hint_instance_id", UUID.randomUUID().toString())
                    putString("hint_presentation", "coach_mark")
                    putInt("step_index", stepIndex + 1)
                    putInt("step_count", steps.size)
                    putString("demo_type", demoMode.name.lowercase())
                }
        // A copy is logged, so lastBundle stays as it was for the later completion and dismissal
        // events.
        ToastHelper.logEvent(Bundle(lastBundle), "onboarding_step_shown")
        // The card fades in over 180 ms while rising 8 dp into place.
        hint.alpha = 0f
        hint.translationY = dpToPx(density, 8).toFloat()
        hint.animate().alpha(1f).translationY(0f).setDuration(180L).start()
    }

    /**
     * Each round animates to 106% scale and 0.68 alpha over 650 ms, then hands the view and this
     * controller to ViewEntranceRunnable. A ring that has already been detached is not animated.
     */
    fun pulse(view: View) {
        if (view.parent == null) return
        view.animate()
                .scaleX(1.06f)
                .scaleY(1.06f)
                .alpha(0.68f)
                .setDuration(650L)
                .withEndAction(ViewEntranceRunnable(view, this))
                .start()
    }

    /**
     * Logs only when a step is current, its card is attached and the step is not completed. The
     * reason is cut to 40 characters.
     */
    private fun reportDismiss(dismissReason: String) {
        val step = currentStep ?: return
        if (hintView?.parent == null) return
        if (ContextualOnboarding.isStepCompleted(
                        rootView.context,
                        step.actionKey,
                )
        ) {
            return
        }
        val bundle =
                buildActionBundle("dismissed").apply {
                    putString("dismiss_reason", dismissReason.take(40))
                }
        ToastHelper.logEvent(bundle, "onboarding_step_dismissed")
    }

    fun buildActionBundle(action: String): Bundle {
        // This starts from a copy of lastBundle, or from an empty bundle before anything has been
        // shown. A negative elapsed time is stored as 0.
        return Bundle(lastBundle ?: Bundle()).apply {
            putString("onboarding_action", action)
            val elapsed = SystemClock.elapsedRealtime() - shownAtMs
            putLong("duration_ms", if (elapsed < 0L) 0L else elapsed)
        }
    }

    /**
     * Animations are cancelled before the views are removed, and the fields are set to null.
     * Calling it again with nothing shown changes nothing.
     */
    fun clearViews() {
        highlightView?.animate()?.cancel()
        hintView?.animate()?.cancel()
        gestureOverlay?.animator?.cancel()
        highlightView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        hintView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        gestureOverlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        highlightView = null
        hintView = null
        gestureOverlay = null
    }

    /**
     * Rounds to the nearest pixel. For example, 6 dp at density 2.625 gives 15.75 + 0.5 = 16.25,
     * which becomes 16.
     */
    private fun dpToPx(density: Float, value: Int): Int = (value * density + 0.5f).toInt()

}
