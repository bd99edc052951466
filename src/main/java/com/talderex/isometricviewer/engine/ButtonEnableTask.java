/*
 * Holds a BuildingPlacer2 owner and an image button, with three steps chosen by kind. Kind 1
 * launches a task on the owner's building, passing a kind 2 task as its last argument. Kind 2
 * posts a CallbackDispatcher with the button to the UI thread, and kind 0 clears the owner's
 * placer and re-enables the button. Every branch returns kotlin.Unit.INSTANCE.
 */
package com.talderex.isometricviewer.engine;

import android.view.View;
import android.widget.ImageButton;

import app.scene.actions.CallbackDispatcher;

public final class ButtonEnableTask implements kotlin.jvm.functions.Function0 {
    public final BuildingPlacer2 owner;
    public final ImageButton button;
    public final int kind;

    public ButtonEnableTask(BuildingPlacer2 owner, ImageButton button, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.button = button;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                BuildingPlacer2 editorState = owner;
                View view = button;
                editorState.placer = null;
                view.setEnabled(true);
                break;
            case 1:
                BuildingPlacer2 editorState2 = owner;
                ImageButton imageButton = button;
                editorState2.building.launchTask(true, null, new ButtonEnableTask(editorState2, imageButton, 2));
                break;
            default:
                // The owner is reached here through its BaseGlRenderer type to call runOnUiThread.
                BaseGlRenderer baseGlRenderer = owner;
                ImageButton imageButton2 = button;
                baseGlRenderer.runOnUiThread(new CallbackDispatcher(9, baseGlRenderer, imageButton2));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
