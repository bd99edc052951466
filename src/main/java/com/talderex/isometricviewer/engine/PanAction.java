/*
 * Callback that performs one of eight pan actions on a PlacingScreen2D, chosen by kind. Kinds 0,
 * 2, 4 and 6 set a movement flag and move the placement camera by 32 units: forward +X, right +Z,
 * left -Z and back -X. Kinds 1, 3 and 5 clear the matching flag, and any other kind clears
 * movingBack.
 */
package com.talderex.isometricviewer.engine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PanAction implements Function0 {
    public final int kind;
    public final PlacingScreen2D target;

    public PanAction(PlacingScreen2D target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                PlacingScreen2D target = this.target;
                target.movingForward = true;
                SceneCamera placement = target.placement;
                // With no placement camera the flag is still set, but no offset changes.
                if (placement != null) {
                    placement.offsetX += 32.0F;
                }
                break;
            }
            case 1: {
                PlacingScreen2D target = this.target;
                target.movingForward = false;
                break;
            }
            case 2: {
                PlacingScreen2D target = this.target;
                target.movingRight = true;
                SceneCamera placement = target.placement;
                if (placement != null) {
                    placement.offsetZ += 32.0F;
                }
                break;
            }
            case 3: {
                PlacingScreen2D target = this.target;
                target.movingRight = false;
                break;
            }
            case 4: {
                PlacingScreen2D target = this.target;
                target.movingLeft = true;
                SceneCamera placement = target.placement;
                if (placement != null) {
                    placement.offsetZ -= 32.0F;
                }
                break;
            }
            case 5: {
                PlacingScreen2D target = this.target;
                target.movingLeft = false;
                break;
            }
            case 6: {
                PlacingScreen2D target = this.target;
                target.movingBack = true;
                SceneCamera placement = target.placement;
                if (placement != null) {
                    placement.offsetX -= 32.0F;
                }
                break;
            }
            // Every kind other than 0 to 6 lands here and acts like the stop-back kind.
            default: {
                PlacingScreen2D target = this.target;
                target.movingBack = false;
                break;
            }
        }
        // Returns Unit because the Function0 result carries no value.
        return Unit.INSTANCE;
    }
}
