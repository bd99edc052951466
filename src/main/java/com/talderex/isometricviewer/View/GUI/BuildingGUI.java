package com.talderex.isometricviewer.View.GUI;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.talderex.isometricviewer.Controller.Listener.GUIListener;

/**
 * The viewer's controls: the arrow keys (or WASD) move the camera, Q and E fly it down and up,
 * and while a building is written into the world the controls are off.
 */
public class BuildingGUI extends InputAdapter {
    /** Camera speed of the keys, in world units a second. */
    private static final int KEY_SHIFT = 512;
    private GUIListener listener;
    private boolean installing;

    public void setListener(GUIListener listener) {
        this.listener = listener;
    }

    public void showInstallingProgress() {
        installing = true;
    }

    public void hideInstallingProgress() {
        installing = false;
    }

    @Override
    public boolean keyDown(int keycode) {
        if (listener == null || installing) return false;
        switch (keycode) {
            case Input.Keys.LEFT: case Input.Keys.A: listener.startMoveLeft(KEY_SHIFT); return true;
            case Input.Keys.RIGHT: case Input.Keys.D: listener.startMoveRight(KEY_SHIFT); return true;
            case Input.Keys.UP: case Input.Keys.W: listener.startMoveForward(KEY_SHIFT); return true;
            case Input.Keys.DOWN: case Input.Keys.S: listener.startMoveBackward(KEY_SHIFT); return true;
            case Input.Keys.E: listener.startFlyUp(KEY_SHIFT); return true;
            case Input.Keys.Q: listener.startFlyDown(KEY_SHIFT); return true;
            default: return false;
        }
    }

    @Override
    public boolean keyUp(int keycode) {
        if (listener == null) return false;
        switch (keycode) {
            case Input.Keys.LEFT: case Input.Keys.A: listener.endMoveLeft(); return true;
            case Input.Keys.RIGHT: case Input.Keys.D: listener.endMoveRight(); return true;
            case Input.Keys.UP: case Input.Keys.W: listener.endMoveForward(); return true;
            case Input.Keys.DOWN: case Input.Keys.S: listener.endMoveBackward(); return true;
            case Input.Keys.E: listener.endFlyUp(); return true;
            case Input.Keys.Q: listener.endFlyDown(); return true;
            default: return false;
        }
    }
}
