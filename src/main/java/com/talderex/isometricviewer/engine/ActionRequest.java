package com.talderex.isometricviewer.engine;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The gestures of a map screen (TouchInputHandler): a drag pans the camera over the map, a fling leaves it the
 * velocity that update() lets decay, a tap and a long press go to the screen.
 */
public final class ActionRequest extends GestureDetector.SimpleOnGestureListener {
    public final TouchInputHandler handler;
    public final MainActivity activity;

    public ActionRequest(TouchInputHandler handler, MainActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A new touch stops the camera's glide.
        handler.velocityX = 0f;
        handler.velocityY = 0f;
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The map follows the finger.
        activity.getSurfaceView().getRenderer().camera.pan(-distanceX, -distanceY);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        handler.velocityX = velocityX;
        handler.velocityY = velocityY;
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        handler.onSingleTap(e);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        handler.onLongPressed(e);
    }
}
