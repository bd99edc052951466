/*
 * Function1 used two ways by kind: a touch handler or a back handler for BuildingHeightScreen.
 */
package com.talderex.isometricviewer.engine;

import android.view.MotionEvent;

public final class TouchOrBackHandler implements kotlin.jvm.functions.Function1 {
    public final BuildingHeightScreen owner;
    public final int kind;

    public TouchOrBackHandler(BuildingHeightScreen owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override public Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                MotionEvent event = (MotionEvent) arg;
                // Without a gesture helper the touch is reported as not handled.
                return owner.gestureHelper != null && owner.gestureHelper.onTouchEvent(event);
            }
            default: {
                MainActivity activity = (MainActivity) arg;
                // Every other kind treats arg as the activity and ends editing with the reason
                // "back".
                owner.finishEditing(activity, "back");
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
