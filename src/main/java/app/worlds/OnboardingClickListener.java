/*
 * Handles the click on one onboarding step's button, taking one of two paths depending on whether
 * the controller is in compact mode.
 */
package app.worlds;

import android.app.Activity;
import android.view.View;

import app.archive.ToastHelper;

public final class OnboardingClickListener implements View.OnClickListener {
    public final CoachMarkController onboarding;
    public final OnboardingStep step;
    public final Activity activity;
    public final int stepIndex;

    public OnboardingClickListener(CoachMarkController onboarding, OnboardingStep step, Activity activity, int stepIndex) {
        this.onboarding = onboarding;
        this.step = step;
        this.activity = activity;
        this.stepIndex = stepIndex;
    }

    @Override
    public final void onClick(View view) {
        // Compact mode: the "later" action records the step as skipped and moves on.
        if (onboarding.compact) {
            String skipKey = step.actionKey;
            onboarding.skippedStepKeys.add(skipKey);
            ToastHelper.logEvent(onboarding.buildActionBundle("later"), "onboarding_step_dismissed");
            // Views are cleared and currentStep is nulled before showNextStep, so the next step is
            // shown with no leftover views or current step.
            onboarding.clearViews();
            onboarding.currentStep = null;
            onboarding.showNextStep();
            return;
        }

        String completedKey = step.actionKey;
        String activeFlowId = onboarding.flowId;
        // Only the last step reports "done". With 4 steps, finalIndex is 3, so stepIndex 3 sends
        // done_button and indexes 0 to 2 send next_button.
        int finalIndex = onboarding.steps.size() - 1;
        boolean lastStep = stepIndex == finalIndex;
        String actionKind = lastStep ? "done_button" : "next_button";
        ContextualOnboarding.completeStep(activity, completedKey, activeFlowId, actionKind);
    }
}
