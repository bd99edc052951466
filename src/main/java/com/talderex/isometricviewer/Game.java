package com.talderex.isometricviewer;

import com.badlogic.gdx.InputProcessor;
import com.talderex.isometricviewer.View.GUI.BuildingGUI;

/**
 * What the screens of the libGDX viewer ask of the application that shows them.
 */
public interface Game {
    void addInputProcessor(InputProcessor processor);

    void removeInputProcessor(InputProcessor processor);

    void addGUI(BuildingGUI gui);

    void showMessage(String message);

    void showException(Exception e);

    void reportException(Exception e);

    void sendEvent(String event);

    /** Runs the task once the world is backed up. */
    void runTask(Runnable task);

    void showPuttingChunksDialog();

    void setInstallingProgress(int percent);

    void showWorldTopReached(int worldTop);

    /** 0, or the code the launcher returns when the world could not be written in place. */
    long getInstallResult();

    void onInstallingFinished(long result);
}
