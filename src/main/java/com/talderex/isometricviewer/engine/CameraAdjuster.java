package com.talderex.isometricviewer.engine;

/** A last change to the camera that SceneRenderer applies after placing it at its default orbit and before updating it. */
public interface CameraAdjuster {
    void adjust(Camera camera);
}
