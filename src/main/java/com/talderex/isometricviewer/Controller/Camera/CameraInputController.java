/*
 * Drives a libGDX perspective camera from two inputs: held movement and the pan gesture of
 * GestureDetector. Each start/stop pair stores a speed in units per second, zero when stopped, and
 * update applies them once a frame scaled by the frame time. Opposite directions cancel by
 * subtraction. The InputProcessor methods all return false, leaving those events to other
 * processors.
 */
package com.talderex.isometricviewer.Controller.Camera;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.input.GestureDetector;

/**
 * Moves the world camera: while a move or fly is on it goes that many units a second, and a drag
 * pans it across the view.
 */
public class CameraInputController extends GestureDetector.GestureAdapter implements InputProcessor {
    protected final PerspectiveCamera camera;
    /**
     * Speeds in units per second; 0 means that direction is off.
     */
    private int left, right, forward, backward, up, down;

    public CameraInputController(PerspectiveCamera camera) {
        this.camera = camera;
    }

    public void startMoveLeft(int shiftPixels) { left = shiftPixels; }

    public void startMoveRight(int shiftPixels) { right = shiftPixels; }

    public void startMoveForward(int shiftPixels) { forward = shiftPixels; }

    public void startMoveBackward(int shiftPixels) { backward = shiftPixels; }

    public void startFlyUp(int radius) { up = radius; }

    public void startFlyDown(int radius) { down = radius; }

    public void stopMoveLeft() { left = 0; }

    public void stopMoveRight() { right = 0; }

    public void stopMoveForward() { forward = 0; }

    public void stopMoveBackward() { backward = 0; }

    public void stopFlyUp() { up = 0; }

    public void stopFlyDown() { down = 0; }

    /** The camera looks down -z, so forward is -z. */
    public void update(float delta) {
        // Example: right 100, left 0 and delta 0.016 move x by +1.6; right and left both at 100
        // leave x unchanged.
        camera.position.add((right - left) * delta, (up - down) * delta, (backward - forward) * delta);
        camera.update();
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        // Screen deltas are used as world units one to one, with x negated: a 10-pixel drag to the
        // right moves the camera 10 units toward -x, and a 10-pixel drag down moves it 10 units
        // up, since screen y grows downward.
        camera.position.add(-deltaX, deltaY, 0);
        camera.update();
        return true;
    }

    /**
     * Returning false lets an input multiplexer pass the event on.
     */
    @Override public boolean keyDown(int keycode) { return false; }

    @Override public boolean keyUp(int keycode) { return false; }

    @Override public boolean keyTyped(char character) { return false; }

    @Override public boolean touchDown(int screenX, int screenY, int pointer, int button) { return false; }

    @Override public boolean touchUp(int screenX, int screenY, int pointer, int button) { return false; }

    @Override public boolean touchCancelled(int screenX, int screenY, int pointer, int button) { return false; }

    @Override public boolean touchDragged(int screenX, int screenY, int pointer) { return false; }

    @Override public boolean mouseMoved(int screenX, int screenY) { return false; }

    @Override public boolean scrolled(float amountX, float amountY) { return false; }
}
