/*
 * Runs the viewer's libGDX lifecycle: create sets one input multiplexer and opens the world
 * database, and later lifecycle calls go to the current screen. The Game calls from screens become
 * LauncherCallbacks calls on the host: messages, errors, backups, progress and install results.
 * Input processors and GUIs added by screens all go into the one multiplexer.
 */
package com.talderex.isometricviewer;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.talderex.isometricviewer.Screen.PlacingScreen;
import com.talderex.isometricviewer.Screen.WorldScreen;
import com.talderex.isometricviewer.Utils.LevelDB.DatabaseManager;
import com.talderex.isometricviewer.Utils.RenderTasks;
import com.talderex.isometricviewer.View.GUI.BuildingGUI;

import java.io.IOException;

/**
 * The libGDX application of the viewer: opens the world's database, shows the current screen and
 * hands the screens' results, progress and events on to the launcher.
 */
public class IsometricRenderer implements ApplicationListener, Game {

    public interface CompletionCallback {
        void onComplete();
    }

    private final String dbPath;
    private final LauncherCallbacks callbacks;
    private final InputMultiplexer input = new InputMultiplexer();
    private WorldScreen screen;

    /**
     * The building's file, bounds and the selection flags are for the placing and selecting
     * screens, which this version does not hold.
     */
    public IsometricRenderer(ChunkMath.EditMode mode, String dbPath, LauncherCallbacks callbacks, String filePath,
                             String fileName, int bottomY, int topY, int chunksOnX, int chunksOnY, int worldTop,
                             boolean flat, boolean selecting) {
        this.dbPath = dbPath;
        this.callbacks = callbacks;
    }

    public void setScreen(WorldScreen newScreen) {
        // The old screen is hidden before the new one is shown; a null screen just hides the old
        // one.
        if (screen != null) screen.hide();
        screen = newScreen;
        if (screen != null) screen.show();
    }

    @Override
    public void create() {
        // Set before the database check so input still works with no world to open.
        Gdx.input.setInputProcessor(input);
        if (dbPath == null) return;
        try {
            DatabaseManager.getInstance().open(dbPath);
        } catch (IOException e) {
            // String.valueOf turns a null message into "null", which matches neither case and
            // falls to showException.
            String message = String.valueOf(e.getMessage());
            // The two known failures go to their own host dialogs; any other error is reported and
            // shown.
            if (message.contains("lock")) {
                callbacks.onDbOpenedByOtherApp();
            } else if (message.contains("Corruption")) {
                callbacks.onDbCorrupted();
            } else {
                showException(e);
            }
        }
    }

    @Override
    public void resize(int width, int height) {
        if (screen != null) screen.resize(width, height);
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0.564f, 0.792f, 0.976f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        if (screen != null) screen.render(Gdx.graphics.getDeltaTime());
        // In debug mode, the overlay's text is written to the log on every frame.
        if (ChunkMath.debug) Gdx.app.log("debug", DebugOverlay.getInstance().takeText());
    }

    @Override
    public void pause() {
        // Background tasks are held before the screen pauses and let go before it resumes.
        RenderTasks.setSuspended(true);
        if (screen != null) screen.pause();
    }

    @Override
    public void resume() {
        RenderTasks.setSuspended(false);
        if (screen != null) screen.resume();
    }

    @Override
    public void dispose() {
        // The screen is disposed while the database is still open; afterwards the database handle
        // is released.
        if (screen != null) screen.dispose();
        screen = null;
        DatabaseManager.getInstance().close();
    }

    /** Stops a building install that is queued or running. */
    public void cancelPending() {
        // Only a PlacingScreen has an install to cancel; on any other screen this does nothing.
        if (screen instanceof PlacingScreen) ((PlacingScreen) screen).cancelBuildingInstalling();
    }

    /** Goes back to looking at the world, as it was before the review. */
    public void discardChanges() {
        if (screen != null) screen.cameraLookAtMap();
    }

    @Override
    public void addInputProcessor(InputProcessor processor) {
        input.addProcessor(processor);
    }

    @Override
    public void removeInputProcessor(InputProcessor processor) {
        input.removeProcessor(processor);
    }

    @Override
    public void addGUI(BuildingGUI gui) {
        // Index 0 puts the GUI ahead of earlier processors, so its keys are handled first.
        input.addProcessor(0, gui);
    }

    @Override
    public void showMessage(String message) {
        callbacks.showMessage(message, 15212);
    }

    @Override
    public void showException(Exception e) {
        // The error is reported to the host before its message is shown.
        callbacks.report(e);
        showMessage(String.valueOf(e.getMessage()));
    }

    @Override
    public void reportException(Exception e) {
        callbacks.recordException(e);
    }

    @Override
    public void sendEvent(String event) {
        callbacks.sendEvent(event);
    }

    @Override
    public void runTask(Runnable task) {
        // The method reference wraps the task as the CompletionCallback the host calls when its
        // backup is done.
        callbacks.startBackup(task::run);
    }

    @Override
    public void showPuttingChunksDialog() {
        // Showing the dialog is the same host call as a progress update, at 0 percent.
        callbacks.onProgress(0);
    }

    @Override
    public void setInstallingProgress(int percent) {
        callbacks.onProgress(percent);
    }

    @Override
    public void showWorldTopReached(int worldTop) {
        callbacks.onWorldTopChanged(worldTop);
    }

    @Override
    public long getInstallResult() {
        return callbacks.getStorageStatus();
    }

    @Override
    public void onInstallingFinished(long result) {
        // The progress is hidden before the host gets the install result.
        callbacks.hideProgress();
        callbacks.onInstalled(result);
    }
}
