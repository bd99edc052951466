/*
 * Serves TouchInputController through one Function1 chosen by kind. Kind 6 wires the six flying
 * buttons, giving each bindHoldButton a new ViewControlCallback of the kind that stores that
 * button's pressed flag. Later, each hold change then lands in the matching controller field.
 * Kinds 0 and 5 behave the same: they feed a MotionEvent to the gesture detector and return
 * whether it was consumed. Kind 4 clears the pressed look of every view collected by kind 6.
 */
package com.talderex.isometricviewer.engine;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import java.util.Iterator;
import java.util.List;

public final class ViewControlCallback implements kotlin.jvm.functions.Function1 {
    /**
     * Setter kinds map 7 to forward, 8 to back, 1 to right, 2 to up and 3 to down; 9 and any other
     * unhandled value set leftPressed.
     */
    public final int kind;
    public final TouchInputController owner;

    public ViewControlCallback(TouchInputController touchInputController, int kind) {
        this.kind = kind;
        this.owner = touchInputController;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = true;
        switch (this.kind) {
            case 0:
                MotionEvent motionEvent = (MotionEvent) obj;
                androidx.core.view.GestureDetectorCompat gestureDetector = this.owner.gestureDetector;
                // A missing detector reports false, so the event counts as unhandled.
                if (gestureDetector == null || !gestureDetector.onTouchEvent(motionEvent)) {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 1:
                this.owner.rightPressed = (Boolean) obj;
                return kotlin.Unit.INSTANCE;
            case 2:
                this.owner.upPressed = (Boolean) obj;
                return kotlin.Unit.INSTANCE;
            case 3:
                this.owner.downPressed = (Boolean) obj;
                return kotlin.Unit.INSTANCE;
            case 4:
                // viewList stays null until kind 6 has run, and kind 4 then does nothing.
                List list = this.owner.viewList;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((View) it.next()).setPressed(false);
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                MotionEvent motionEvent2 = (MotionEvent) obj;
                androidx.core.view.GestureDetectorCompat gestureDetector2 = this.owner.gestureDetector;
                if (gestureDetector2 == null || !gestureDetector2.onTouchEvent(motionEvent2)) {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 6:
                MainActivity mainActivity = (MainActivity) obj;
                TouchInputController controller = this.owner;
                FlyingControlIds buttonIds = controller.getButtonIds();
                // Buttons are bound before viewList is assigned, so kind 4 has nothing to reset
                // until this setup finishes.
                controller.bindHoldButton(mainActivity, buttonIds.forward, Direction.FORWARD, new ViewControlCallback(controller, 7));
                controller.bindHoldButton(mainActivity, buttonIds.back, Direction.BACK, new ViewControlCallback(controller, 8));
                controller.bindHoldButton(mainActivity, buttonIds.left, Direction.LEFT, new ViewControlCallback(controller, 9));
                controller.bindHoldButton(mainActivity, buttonIds.right, Direction.RIGHT, new ViewControlCallback(controller, 1));
                controller.bindHoldButton(mainActivity, buttonIds.up, Direction.UP, new ViewControlCallback(controller, 2));
                controller.bindHoldButton(mainActivity, buttonIds.down, Direction.DOWN, new ViewControlCallback(controller, 3));
                ((ImageButton) mainActivity.findViewById(buttonIds.forward)).setImageResource(2131231269);
                ((ImageButton) mainActivity.findViewById(buttonIds.back)).setImageResource(2131231269);
                ((ImageButton) mainActivity.findViewById(buttonIds.left)).setImageResource(2131231269);
                ((ImageButton) mainActivity.findViewById(buttonIds.right)).setImageResource(2131231269);
                // The order is forward, back, left, right, up, down. Each of the six views is then
                // made visible and styled for the viewer screen.
                controller.viewList = java.util.Arrays.asList(new View[]{mainActivity.findViewById(buttonIds.forward), mainActivity.findViewById(buttonIds.back), mainActivity.findViewById(buttonIds.left), mainActivity.findViewById(buttonIds.right), mainActivity.findViewById(buttonIds.up), mainActivity.findViewById(buttonIds.down)});
                for (View view : (List<View>) controller.viewList) {
                    view.setVisibility(View.VISIBLE);
                    app.buildings.AppTelemetryStylesKt.applyScreenStyle(app.buildings.AppTelemetry.Companion, view, "viewer");
                }
                return kotlin.Unit.INSTANCE;
            case 7:
                this.owner.forwardPressed = (Boolean) obj;
                return kotlin.Unit.INSTANCE;
            case 8:
                this.owner.backPressed = (Boolean) obj;
                return kotlin.Unit.INSTANCE;
            // Catches kind 9 and every value without a case of its own.
            default:
                this.owner.leftPressed = (Boolean) obj;
                return kotlin.Unit.INSTANCE;
        }
    }
}
