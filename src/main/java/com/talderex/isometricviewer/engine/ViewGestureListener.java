/*
 * A gesture listener with two modes, set by the constructor used. Kind 0 serves a
 * TouchInputController: a one-finger scroll pans the camera on the GL thread, and a down records
 * whether it landed on a control. Long press and single tap are forwarded only when gestures are
 * enabled and the window has focus. Kind 1 serves a SelectionHeight3DScreen: a one-finger scroll
 * turns its yaw and pitch directly, and the other gestures do nothing. onScroll, onDown and
 * onSingleTapUp return true in both kinds; onFling returns false.
 */
package com.talderex.isometricviewer.engine;

import analytics.Analytics;

/** Forwards gesture events to a touch controller or to the 3D selection height screen. */
public final class ViewGestureListener implements android.view.GestureDetector.OnGestureListener {
    public final int kind;

    /**
     * Typed as the shared base class; each method casts it to the type its kind implies.
     */
    public final BaseGlRenderer controller;
    public final MainActivity activity;

    public ViewGestureListener(TouchInputController touchInputController, MainActivity mainActivity) {
        this.kind = 0;
        this.controller = touchInputController;
        this.activity = mainActivity;
    }

    public ViewGestureListener(MainActivity mainActivity, SelectionHeight3DScreen selectionHeight3DScreen) {
        this.kind = 1;
        this.activity = mainActivity;
        this.controller = selectionHeight3DScreen;
    }

    @Override
    public final boolean onScroll(android.view.MotionEvent motionEvent, android.view.MotionEvent motionEvent2, float f, float f2) {
        switch (this.kind) {
            case 0:
                TouchInputController touchInputController = (TouchInputController) this.controller;
                motionEvent2.getClass();
                MainActivity mainActivity = this.activity;
                // With two or more fingers nothing is panned, but the event is still reported as
                // handled.
                if (mainActivity.getSurfaceView().getFingersOnScreen() <= 1) {
                    // camera_drags is counted only on the first scroll of a drag, because dragging
                    // stays set until the next down.
                    if (!touchInputController.dragging) {
                        EditorController editorController = mainActivity.editorController;
                        if (editorController != null) {
                            Analytics analytics = editorController.analytics;
                            if (analytics != null) {
                                analytics.increment("camera_drags");
                            }
                        }
                        touchInputController.dragging = true;
                    }
                    float width = mainActivity.getSurfaceView().getWidth();
                    float height = mainActivity.getSurfaceView().getHeight();
                    // The pan is the scroll distance as a fraction of the view size, times 5 and
                    // negated. Example: a 108 px scroll on a view 1080 px wide gives -0.5.
                    touchInputController.runOnGlThread(new ViewportAction(2, (-f) / width * 5.0f, (-f2) / height * 5.0f));
                }
                return true;
            default:
                SelectionHeight3DScreen selectionHeight3DScreen = (SelectionHeight3DScreen) this.controller;
                motionEvent2.getClass();
                MainActivity mainActivity2 = this.activity;
                if (mainActivity2.getSurfaceView().getFingersOnScreen() <= 1) {
                    // Unlike kind 0, this mode clears touchOnControls on every one-finger scroll.
                    selectionHeight3DScreen.touchOnControls = false;
                    float width2 = mainActivity2.getSurfaceView().getWidth();
                    float height2 = mainActivity2.getSurfaceView().getHeight();
                    // A scroll across the full width turns yaw 180 degrees; for example, 540 px on
                    // a 1080 px wide view turns it 90.
                    selectionHeight3DScreen.yaw -= (f / width2) * 180.0f;
                    // A scroll down the full height adds 120 degrees of pitch, and the result is
                    // held to -85..85. Example: pitch 80 plus 10 becomes 85.
                    float f3 = selectionHeight3DScreen.pitch + ((f2 / height2) * 120.0f);
                    selectionHeight3DScreen.pitch = f3;
                    selectionHeight3DScreen.pitch = kotlin.ranges.RangesKt.coerceIn(f3, -85.0f, 85.0f);
                }
                return true;
        }
    }

    @Override
    public final void onLongPress(android.view.MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                motionEvent.getClass();
                TouchInputController touchInputController = (TouchInputController) this.controller;
                // Forwarded only when gestures are enabled and the activity holds window focus.
                if (touchInputController.isGestureEnabled() && this.activity.hasWindowFocus()) {
                    touchInputController.onLongPress();
                }
                return;
            default:
                motionEvent.getClass();
                return;
        }
    }

    @Override
    public final boolean onDown(android.view.MotionEvent motionEvent) {
        int i = this.kind;
        motionEvent.getClass();
        switch (i) {
            case 0:
                TouchInputController touchInputController = (TouchInputController) this.controller;
                // Each new gesture clears dragging, so the next scroll counts as a new drag, and
                // records whether the gesture began on a movement control.
                touchInputController.dragging = false;
                touchInputController.touchOnControls = touchInputController.isGestureEnabled() && touchInputController.isOnControl(motionEvent);
                return true;
            default:
                return true;
        }
    }

    @Override
    public final void onShowPress(android.view.MotionEvent motionEvent) {
        motionEvent.getClass();
    }

    @Override
    public final boolean onFling(android.view.MotionEvent motionEvent, android.view.MotionEvent motionEvent2, float f, float f2) {
        switch (this.kind) {
            case 0:
                motionEvent2.getClass();
                return false;
            default:
                motionEvent2.getClass();
                return false;
        }
    }

    @Override
    public final boolean onSingleTapUp(android.view.MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                motionEvent.getClass();
                TouchInputController touchInputController = (TouchInputController) this.controller;
                // A tap is forwarded only when gestures are enabled, the window has focus, the
                // gesture did not begin on a control and does not end on one.
                if (touchInputController.isGestureEnabled() && this.activity.hasWindowFocus() && !touchInputController.touchOnControls && !touchInputController.isOnControl(motionEvent)) {
                    touchInputController.onSingleTap();
                }
                return true;
            default:
                motionEvent.getClass();
                return true;
        }
    }
}
