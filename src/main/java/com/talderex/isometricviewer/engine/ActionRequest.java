package com.talderex.isometricviewer.engine;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The gestures of an engine screen, by kind: 0 a map screen (TouchInputHandler): a drag pans the camera over the map,
 * a fling leaves it the velocity that update() lets decay, a tap and a long press go to the screen; 1 the building
 * height screen and 2 the final review: a one-finger drag orbits the camera around the building.
 */
public final class ActionRequest extends GestureDetector.SimpleOnGestureListener {
    public final TouchInputHandler handler;
    public final MainActivity activity;
    public final EngineScreen screen;
    public final int kind;

    public ActionRequest(TouchInputHandler handler, MainActivity activity) {
        this.handler = handler;
        this.activity = activity;
        this.screen = handler;
        this.kind = 0;
    }

    public ActionRequest(MainActivity activity, EngineScreen screen, int kind) {
        this.handler = null;
        this.activity = activity;
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (kind == 0) {
            // A new touch stops the camera's glide.
            handler.velocityX = 0f;
            handler.velocityY = 0f;
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (kind == 0) {
            // The map follows the finger.
            activity.getSurfaceView().getRenderer().camera.pan(-distanceX, -distanceY);
            return true;
        }
        // Two fingers pinch (the scale listener); one finger orbits. A full-width drag turns the yaw by 180 degrees,
        // a full-height drag the pitch by 120.
        if (activity.getSurfaceView().getFingersOnScreen() > 1) return true;
        float yawStep = distanceX / activity.getSurfaceView().getWidth() * 180.0f;
        float pitchStep = distanceY / activity.getSurfaceView().getHeight() * 120.0f;
        if (kind == 1) {
            BuildingHeightScreen heightScreen = (BuildingHeightScreen) screen;
            heightScreen.setYaw(heightScreen.getYaw() - yawStep);
            heightScreen.setPitch(kotlin.ranges.RangesKt.coerceIn(heightScreen.getPitch() + pitchStep, -85.0f, 85.0f));
        } else {
            FinalReviewScreen review = (FinalReviewScreen) screen;
            review.setYawDegrees(review.getYawDegrees() - yawStep);
            review.setPitchDegrees(kotlin.ranges.RangesKt.coerceIn(review.getPitchDegrees() + pitchStep, -85.0f, 85.0f));
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (kind != 0) return false;
        handler.velocityX = velocityX;
        handler.velocityY = velocityY;
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (kind == 0) handler.onSingleTap(e);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (kind == 0) handler.onLongPressed(e);
    }
}
