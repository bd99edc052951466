package com.talderex.isometricviewer.Controller.Listener;

/**
 * What the viewer's controls ask the screen to do with its camera.
 */
public interface GUIListener {
    void startMoveLeft(int shiftPixels);

    void startMoveRight(int shiftPixels);

    void startMoveForward(int shiftPixels);

    void startMoveBackward(int shiftPixels);

    void startFlyUp(int radius);

    void startFlyDown(int radius);

    void endMoveLeft();

    void endMoveRight();

    void endMoveForward();

    void endMoveBackward();

    void endFlyUp();

    void endFlyDown();
}
