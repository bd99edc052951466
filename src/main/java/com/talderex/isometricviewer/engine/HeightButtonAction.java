/*
 * Click action for the placement screen's two height buttons. Kind 0 calls scrollRight and sets
 * the right-scrolling flag; any other kind does the same toward the left. Both first complete the
 * same onboarding step, so pressing either button satisfies it.
 */
package com.talderex.isometricviewer.engine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.worlds.ContextualOnboarding;

/**
 * The two height buttons of the placement screen; each press is recorded as
 * a used control and resets the screen's height timers.
 */
public final class HeightButtonAction implements Function0 {
    // kind: 0=first height button, other=second height button
    public final int kind;
    public final MainActivity activity;
    public final FinalReviewScreen placementController;

    @Override
    public final Object invoke() {
            switch (this.kind) {
case 0: { {
            MainActivity context = this.activity;
            FinalReviewScreen placement = this.placementController;
            ContextualOnboarding.completeStep(context, "placement_height_buttons_v1", "building_placement_v1", "control_used");
            placement.scrollRight();
            placement.setScrollingRight(true);
            // Both timers restart from zero on every press, after the immediate scroll step.
            placement.setHoldTime(0.0F);
            placement.setRepeatTimer(0.0F);
            break;
        } }
default: { {
            MainActivity context = this.activity;
            FinalReviewScreen placement = this.placementController;
            ContextualOnboarding.completeStep(context, "placement_height_buttons_v1", "building_placement_v1", "control_used");
            placement.scrollLeft();
            placement.setScrollingLeft(true);
            placement.setHoldTime(0.0F);
            placement.setRepeatTimer(0.0F);
            break;
        } }
        }
        return Unit.INSTANCE;
}

    /**
     * frontEdge is stored as kind: 0 selects the scroll-right button and every other value the
     * scroll-left one.
     */
    public HeightButtonAction(MainActivity context, FinalReviewScreen placement, int frontEdge) {
        this.kind = frontEdge;
        this.activity = context;
        this.placementController = placement;
    }

}
