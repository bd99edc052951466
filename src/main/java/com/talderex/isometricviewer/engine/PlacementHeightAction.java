/*
 * Handles the building placement height buttons: kind 0 raises the placement one step and every
 * other kind lowers it. Each press first completes the same onboarding step, then logs the control
 * use when analytics can be reached. Last, it nudges the placer, sets the flag for the scroll
 * direction, and zeroes the placer's scroll timer and accumulator.
 */
package com.talderex.isometricviewer.engine;

import androidx.room.f_2;

import analytics.Analytics;
import kotlin.jvm.functions.Function0;
import app.worlds.ContextualOnboarding;
import kotlin.Unit;

public final class PlacementHeightAction implements Function0 {
    public final MainActivity activity;
    public final BuildingPlacer2 placement;
    public final int kind;

    public PlacementHeightAction(int kind, MainActivity activity, BuildingPlacer2 placement) {
        this.kind = kind;
        this.activity = activity;
        this.placement = placement;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                BuildingPlacer2 buildingPlacer2 = this.placement;
                // Called on every press, each time with the same step and flow ids.
                ContextualOnboarding.completeStep(mainActivity, "placement_height_buttons_v1", "building_placement_v1", "control_used");
                f_2 host = buildingPlacer2.sceneHost;
                // Logging happens only when every object in the chain down to analytics is
                // non-null; the nudge and the flag updates run regardless.
                if (host != null) {
                    EditorController editorSession = (EditorController) host.d;
                    if (editorSession != null) {
                        Analytics analytics = editorSession.analytics;
                        if (analytics != null) {
                            analytics.logControl("placement_height");
                        }
                    }
                }
                buildingPlacer2.nudgeUp();
                // Sets only the upward flag; the downward flag keeps whatever value it had.
                buildingPlacer2.scrollPositive = true;
                // Zeroing the timer and accumulator restarts any scroll timing from this press.
                buildingPlacer2.scrollTimer = 0.0f;
                buildingPlacer2.scrollAccumulator = 0.0f;
                break;
            default:
                MainActivity mainActivity2 = this.activity;
                BuildingPlacer2 buildingPlacer22 = this.placement;
                ContextualOnboarding.completeStep(mainActivity2, "placement_height_buttons_v1", "building_placement_v1", "control_used");
                f_2 host2 = buildingPlacer22.sceneHost;
                if (host2 != null) {
                    EditorController editorSession2 = (EditorController) host2.d;
                    if (editorSession2 != null) {
                        Analytics analytics2 = editorSession2.analytics;
                        if (analytics2 != null) {
                            analytics2.logControl("placement_height");
                        }
                    }
                }
                // Mirrors kind 0 with nudgeDown and the downward flag; the upward flag keeps
                // whatever value it had.
                buildingPlacer22.nudgeDown();
                buildingPlacer22.scrollNegative = true;
                buildingPlacer22.scrollTimer = 0.0f;
                buildingPlacer22.scrollAccumulator = 0.0f;
                break;
        }
        return Unit.INSTANCE;
    }
}
