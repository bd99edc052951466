/*
 * One Function1 with two behaviours, chosen by which constructor set kind. Kind 0 wires the editor
 * UI on the stored activity: it shows the selection and placement-settings buttons, hides the
 * height panel, and sets the height slider's range, values and listeners. It then binds four layer
 * buttons and, when an editor session exists, gives that session the presenter's world and
 * selection state. Any other kind copies the renderer camera's position, yaw and pitch into the
 * selection state. It then replaces the renderer's screen, on the UI thread, with a new presenter
 * built on the same world and state. Both return Unit.
 */
package com.talderex.isometricviewer.engine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.talderex.buildingsformcpe.R;

/** Sets up the editor controls, or stores the current camera position. */
public final class EditorSetupAction implements kotlin.jvm.functions.Function1 {
    /**
     * 0 from the constructor taking the activity first, 1 from the one taking the presenter first;
     * invoke switches on it.
     */
    public final int kind;

    public final MainActivity activity;
    public final IsometricEditorPresenter controller;

    public EditorSetupAction(MainActivity mainActivity, IsometricEditorPresenter isometricEditorPresenter) {
        this.kind = 0;
        this.activity = mainActivity;
        this.controller = isometricEditorPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                IsometricEditorPresenter isometricEditorPresenter = this.controller;
                MainActivity mainActivity = this.activity;
                ((MainActivity) obj).getClass();
                View selectionButton = (Button) mainActivity.findViewById(R.id.editorSelectionBtn);
                // 0 is View.VISIBLE.
                selectionButton.setVisibility(0);
                app.buildings.AppTelemetryStylesKt.applyScreenStyle(app.buildings.AppTelemetry.Companion, selectionButton, "viewer");
                // Built here because it is passed to the SceneEditorOverlay created further down.
                SwitchedLambda switchedLambda = new SwitchedLambda(6, isometricEditorPresenter, selectionButton, mainActivity);
                View settingsButton = (ImageButton) mainActivity.findViewById(R.id.placementSettingsBtn);
                settingsButton.setVisibility(0);
                settingsButton.setContentDescription(mainActivity.getString(R.string.placement_settings_title));
                app.buildings.AppTelemetryStylesKt.applyScreenStyle(app.buildings.AppTelemetry.Companion, settingsButton, "viewer");
                settingsButton.setOnClickListener(new ui.checkemail.ClickRouter(9, isometricEditorPresenter, mainActivity));
                View viewFindViewById = mainActivity.findViewById(R.id.editorHeightPanel);
                // 8 is View.GONE, so the panel takes no layout space.
                viewFindViewById.setVisibility(8);
                ArrowRangeSlider arrowRangeSlider2 = (ArrowRangeSlider) mainActivity.findViewById(R.id.editorHeightSlider);
                EditorController editorController = isometricEditorPresenter.editorSession;
                // The slider bounds come from the session's selection bounds when there is a
                // session and it returns non-null bounds. Otherwise they fall back to the world's
                // full minY..maxY span. Example: no session and a world with minY -64 and maxY 320
                // gives a slider from -64 to 320.
                kotlin.ranges.IntRange bounds = null;
                if (editorController != null) {
                    kotlin.ranges.IntRange selectionBounds = editorController.getSelectionBounds();
                    if (selectionBounds != null) {
                        bounds = selectionBounds;
                    }
                }
                if (bounds == null) {
                    ChunkedObject chunkedObject = isometricEditorPresenter.world;
                    bounds = new kotlin.ranges.IntRange(chunkedObject.minY, chunkedObject.maxY);
                }
                arrowRangeSlider2.setRange(bounds.getFirst(), bounds.getLast());
                // The handle positions come from the edit state, given the world's maxY, and not
                // from the bounds above, so they are set apart from the range.
                kotlin.ranges.IntRange rangeForHeight = isometricEditorPresenter.editState.rangeFor(isometricEditorPresenter.world.maxY);
                arrowRangeSlider2.setValues(rangeForHeight.getFirst(), rangeForHeight.getLast(), false);
                // The slider is disabled while editState.fitHeight is set.
                arrowRangeSlider2.setEnabled(!isometricEditorPresenter.editState.fitHeight);
                arrowRangeSlider2.setLabelFormatter(new ValueMapper(21));
                arrowRangeSlider2.setOnRangeDragStarted(new SwitchedLambda(7, isometricEditorPresenter, arrowRangeSlider2, mainActivity));
                arrowRangeSlider2.setOnRangeChanged(new ActionDispatcher2(1, isometricEditorPresenter, mainActivity));
                arrowRangeSlider2.setOnRangeReleased(new au.x_2(isometricEditorPresenter, 6));
                // The slider is stored on the presenter before updateHeightPanel runs below.
                isometricEditorPresenter.heightSlider = arrowRangeSlider2;
                app.buildings.AppTelemetryStylesKt.applyScreenStyle(app.buildings.AppTelemetry.Companion, viewFindViewById, "viewer");
                // The bottom pair passes the opposite signs to the top pair: top minus gives -1
                // and top plus gives 1, while bottom minus gives 1 and bottom plus gives -1.
                IsometricEditorPresenter.bindLayerButton(mainActivity, isometricEditorPresenter, R.id.editorTopMinusBtn, true, -1);
                IsometricEditorPresenter.bindLayerButton(mainActivity, isometricEditorPresenter, R.id.editorTopPlusBtn, true, 1);
                IsometricEditorPresenter.bindLayerButton(mainActivity, isometricEditorPresenter, R.id.editorBottomMinusBtn, false, 1);
                IsometricEditorPresenter.bindLayerButton(mainActivity, isometricEditorPresenter, R.id.editorBottomPlusBtn, false, -1);
                isometricEditorPresenter.updateHeightPanel(mainActivity);
                EditorController editorController2 = isometricEditorPresenter.editorSession;
                // With no editor session, the UI wiring above is all that happens.
                if (editorController2 != null) {
                    World world = isometricEditorPresenter.world;
                    SelectionState selectionState = isometricEditorPresenter.editState;
                    EngineCallback engineCallback = new EngineCallback(isometricEditorPresenter, 1);
                    EngineCallback engineCallback2 = new EngineCallback(isometricEditorPresenter, 2);
                    MainActivity mainActivity2 = editorController2.activity;
                    world.getClass();
                    selectionState.getClass();
                    // The session is pointed at the presenter's world and state before the toolbar
                    // is rebuilt and the hints are shown below.
                    editorController2.world = world;
                    editorController2.state = selectionState;
                    editorController2.activeView = engineCallback2;
                    PendingSelection pendingSelection = editorController2.pendingSelection;
                    // The pending selection is dropped when its dimension differs from the
                    // world's. With no pending selection the left side is null, so the field is
                    // cleared unless the world's dimension is also null.
                    if ((pendingSelection != null ? pendingSelection.dimension : null) != world.dimension) {
                        editorController2.pendingSelection = null;
                    }
                    SceneEditorOverlay sceneEditorOverlay = editorController2.toolbarState;
                    // Any earlier overlay is detached before the new one replaces it.
                    if (sceneEditorOverlay != null) {
                        sceneEditorOverlay.detach();
                    }
                    editorController2.toolbarState = new SceneEditorOverlay(mainActivity2, editorController2, switchedLambda, engineCallback);
                    editorController2.updateToolbar();
                    // Selection hints are shown only when the creative view is not open.
                    if (!editorController2.isCreativeOpen()) {
                        NativeRuntime.showSelectionHints(mainActivity2, selectionState, false, new au.l_2(8, editorController2, engineCallback2));
                    }
                    // Posted to the decor view, so it runs later on the UI thread, after this
                    // setup returns.
                    mainActivity2.getWindow().getDecorView().post(new EngineRunnable(editorController2, 1));
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                IsometricEditorPresenter isometricEditorPresenter2 = this.controller;
                MainActivity mainActivity3 = this.activity;
                EngineRenderer engineRenderer = (EngineRenderer) obj;
                engineRenderer.getClass();
                SelectionState selectionState2 = isometricEditorPresenter2.editState;
                Camera camera = engineRenderer.camera;
                camera.getClass();
                float[] fArr = camera.position.values;
                // Saved as five floats in this order: x, y, z, yaw, pitch.
                selectionState2.camera3d = new float[]{fArr[0], fArr[1], fArr[2], camera.yaw, camera.pitch};
                // The editor's screen is made again on the changed settings; it opens on the saved camera.
                isometricEditorPresenter2.runOnUiThread(ignored -> {
                    mainActivity3.getSurfaceView().getRenderer().setScreen(
                            new IsometricEditorPresenter(isometricEditorPresenter2.world, selectionState2), mainActivity3);
                    return kotlin.Unit.INSTANCE;
                });
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    public EditorSetupAction(IsometricEditorPresenter isometricEditorPresenter, MainActivity mainActivity) {
        this.kind = 1;
        this.controller = isometricEditorPresenter;
        this.activity = mainActivity;
    }
}
