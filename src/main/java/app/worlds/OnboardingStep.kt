package app.worlds

import android.view.View

/** One ordered tutorial step rendered by [CoachMarkController]. */
data class OnboardingStep(
        /** Persisted identity; read from the `completed_<actionKey>` preference. */
        @JvmField val actionKey: String,
        /** Visible title. */
        val title: String,
        /** Coach-mark body text. */
        val message: String,
        /** View(s) to highlight; measured when the step is shown. */
        val targets: () -> List<View> = { emptyList() },
        val cardPlacement: TooltipPlacement,
        val gestureDemo: DragMode = DragMode.NONE,
        val gestureSurface: () -> View? = { null },
        /** Whether this step may currently be shown. */
        val eligible: () -> Boolean = { true },
)
