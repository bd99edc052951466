/*
 * Turns touches on a view into press and release callbacks. It tracks a single pointer id and
 * calls onPress when a gesture starts. It calls onRelease when that pointer lifts, the gesture is
 * cancelled, the pointer disappears, or, with cancelOnExit, the pointer leaves the view bounds.
 * Every touch event is consumed.
 */
package com.talderex.isometricviewer.engine;

import android.view.MotionEvent;
import android.view.View;
import kotlin.jvm.functions.Function0;

public final class OnlineBuildingsFragment implements View.OnTouchListener {
    public final boolean cancelOnExit;
    public final Function0 onPress;
    public final Function0 onRelease;
    /**
     * Id of the tracked pointer, or -1 when no press is active.
     */
    public int pointerId;

    public OnlineBuildingsFragment(boolean cancelOnExit, Function0 onPress, Function0 onRelease) {
        this.cancelOnExit = cancelOnExit;
        this.onPress = onPress;
        this.onRelease = onRelease;
        this.pointerId = -1;
    }

    /**
     * onRelease runs only while a press is active, so repeated releases within one gesture fire it
     * once.
     */
    public static final void release(OnlineBuildingsFragment fragment, View v) {
        if (fragment.pointerId != -1) {
            fragment.onRelease.invoke();
        }
        fragment.pointerId = -1;
        v.setPressed(false);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getClass();
        event.getClass();
        int actionMasked = event.getActionMasked();
        if (actionMasked == 0) {
            // A new ACTION_DOWN first ends any press left over, so an earlier press still gets its
            // onRelease.
            release(this, v);
            this.pointerId = event.getPointerId(event.getActionIndex());
            v.setPressed(true);
            this.onPress.invoke();
            return true;
        } else if (actionMasked != 1) {
            if (actionMasked == 2) {
                int i = this.pointerId;
                if (i != -1) {
                    int index = event.findPointerIndex(i);
                    // Bounds are half-open: on a view 100 px wide, x 99.9 stays inside and x 100
                    // releases.
                    if (index == -1 || (this.cancelOnExit && (event.getX(index) < 0.0f || event.getX(index) >= v.getWidth() || event.getY(index) < 0.0f || event.getY(index) >= v.getHeight()))) {
                        release(this, v);
                    }
                }
                return true;
            } else if (actionMasked == 3) {
                release(this, v);
                return true;
            } else if (actionMasked != 6) {
                return true;
            } else {
                // ACTION_POINTER_UP from another finger is ignored; only lifting the tracked
                // pointer releases.
                if (event.getPointerId(event.getActionIndex()) != this.pointerId) {
                    return true;
                }
                release(this, v);
                return true;
            }
        } else {
            release(this, v);
            return true;
        }
    }
}
