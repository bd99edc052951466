/*
 * Bundles a presenter, a button and a MainActivity into a function that runs one of two steps.
 * Kind 0 receives an EngineRenderer, saves the camera position and angles into the presenter's
 * edit state, then posts a kind 1 handler to the UI thread. The other kind receives a MainActivity
 * and asks the presenter's world to launch a task whose last callback opens the 2D selection. If
 * that launch is refused, it restores the loading flag and the button.
 */
package com.talderex.isometricviewer.engine;

import android.view.View;
import android.widget.Button;

import app.scene.actions.CallbackDispatcher;

public final class ButtonClickHandler implements kotlin.jvm.functions.Function1 {
    public final IsometricEditorPresenter presenter;
    public final MainActivity activity;
    public final Button button;
    public final int kind;

    public ButtonClickHandler(IsometricEditorPresenter presenter, Button button, MainActivity activity, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.button = button;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                IsometricEditorPresenter presenter = this.presenter;
                Button button = this.button;
                MainActivity activity = this.activity;
                EngineRenderer renderer = (EngineRenderer) obj;
                renderer.getClass();
                SelectionState cameraState = presenter.editState;
                Camera camera = renderer.camera;
                camera.getClass();
                float[] position = camera.position.values;
                // The snapshot layout is x, y, z, yaw, pitch; the floats are copied into a new
                // array, so later camera moves do not alter it.
                cameraState.camera3d = new float[]{position[0], position[1], position[2], camera.yaw, camera.pitch};
                presenter.runOnUiThread(new ButtonClickHandler(presenter, button, activity, 1));
                return kotlin.Unit.INSTANCE;
            default:
                IsometricEditorPresenter presenter2 = this.presenter;
                View button2 = this.button;
                MainActivity activity2 = this.activity;
                ((MainActivity) obj).getClass();
                // When launchTask returns false, loading is cleared and the button re-enabled
                // here; when it returns true this handler leaves both unchanged.
                if (!presenter2.world.launchTask(true, (kotlin.jvm.functions.Function1) new CallbackDispatcher(12, presenter2, button2), () -> {
                    presenter2.openSelection2d(activity2);
                    return kotlin.Unit.INSTANCE;
                })) {
                    presenter2.loading = false;
                    button2.setEnabled(true);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
