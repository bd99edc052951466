/*
 * Serves either as a no-argument cancel action or as a one-argument callback chosen by kind,
 * depending on the constructor. The AtomicInteger constructor builds the cancel form, whose
 * invoke() sets the shared state. The other constructor binds a BuildingPlacer2 and MainActivity
 * for invoke(Object). Kind 0 posts an axis change to the GL thread, and kind 1 copies bounds,
 * origin, offsets, rotation and camera from the SceneCamera placement, creating it on first use.
 * Other kinds wire the placement buttons. Each form leaves the other's fields null and relies only
 * on its own.
 */
package com.talderex.isometricviewer.engine;

import android.view.View;
import android.widget.ImageButton;

import com.talderex.buildingsformcpe.R;

import app.actions.LambdaDispatcher;
import app.ui.ViewClickDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ui.checkemail.ClickRouter;

public final class PlacementCallback implements Function1, kotlin.jvm.functions.Function0 {
    public final int kind;
    /**
     * The placement editor state that invoke(Object) reads and writes; null in the cancel form.
     */
    public final BuildingPlacer2 editor;
    public final MainActivity activity;
    /** The cuboid placement's state (its last progress; -1 once cancelled) and its editor: the cancel form. */
    public final java.util.concurrent.atomic.AtomicInteger state;
    public final EditorController controller;

    /** The cancel of a cuboid placement's progress dialog (the presenter's place_cuboid). */
    public PlacementCallback(java.util.concurrent.atomic.AtomicInteger state, EditorController controller, int kind) {
        this.kind = kind;
        this.editor = null;
        // Reads controller.activity, so a null controller throws here.
        this.activity = controller.activity;
        this.state = state;
        this.controller = controller;
    }

    /** Cancels the cuboid placement: it stops at its next progress report and is undone. */
    @Override
    public final Object invoke() {
        state.set(-1);
        return Unit.INSTANCE;
    }

    /**
     * The editor form: state and controller stay null, so invoke() is not meant for it.
     */
    public PlacementCallback(int kind, MainActivity mainActivity, BuildingPlacer2 editorState) {
        this.kind = kind;
        this.editor = editorState;
        this.activity = mainActivity;
        this.state = null;
        this.controller = null;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Axis axis = (Axis) obj;
                axis.getClass();
                BaseGlRenderer baseGlRenderer = this.editor;
                MainActivity mainActivity = this.activity;
                // The axis change is queued with runOnGlThread instead of running on the calling
                // thread, so it is applied on the renderer's thread.
                baseGlRenderer.runOnGlThread(new LambdaDispatcher(5, baseGlRenderer, axis, mainActivity));
                return Unit.INSTANCE;
            case 1:
                // Kind 1 receives an EngineRenderer and drives its camera from the placement
                // state.
                EngineRenderer frameContext = (EngineRenderer) obj;
                frameContext.getClass();
                Camera camera = frameContext.camera;
                BuildingPlacer2 editorState = this.editor;
                Building building = editorState.building;
                int minX = building.getMinX();
                int maxX = building.getMaxX();
                int minZ = building.getMinZ();
                int maxZ = building.getMaxZ();
                building.getMinY();
                building.getMaxY();
                // The placement is built only when none exists, so later calls reuse it and keep
                // changes made to it.
                if (editorState.placement == null) {
                    float[] point = GlUtil.pickPoint(camera, editorState.world, false);
                    // Turns the camera yaw by 180 and wraps it into [0, 360). Java's % keeps the
                    // sign, so yaw -270 gives -90, which becomes 270.
                    float rawYaw = (camera.yaw + 180.0f) % 360.0f;
                    float yaw = rawYaw >= 0.0f ? rawYaw : 360.0f + rawYaw;
                    SceneCamera placementState = NativeRuntime.buildPlacementState(editorState.building, point[0], point[1], point[2], yaw, camera.aspect);
                    editorState.placement = placementState;
                    // The crop is applied only when both extras are present. The building's own Y
                    // range is then just the unused default.
                    if (this.activity.getIntent().hasExtra("cropBottomY") && this.activity.getIntent().hasExtra("cropTopY")) {
                        placementState.setCrop(building, this.activity.getIntent().getIntExtra("cropBottomY", building.getMinY()), this.activity.getIntent().getIntExtra("cropTopY", building.getMaxY()));
                    }
                    SceneCamera sceneCamera = editorState.placement;
                    sceneCamera.getClass();
                    // Fitting runs after any crop has been set on the new placement.
                    SceneCamera.fitCamera(sceneCamera, building, yaw, camera.aspect);
                }
                // updateScale runs on every call, before the crop bounds are read back.
                editorState.updateScale(this.activity);
                SceneCamera sceneCamera2 = editorState.placement;
                sceneCamera2.getClass();
                int placedMinY = sceneCamera2.resolveCropBottom(building);
                SceneCamera sceneCamera3 = editorState.placement;
                sceneCamera3.getClass();
                int placedMaxY = sceneCamera3.resolveCropTop(building);
                // Vertical bounds come from the placed state (its crop), not the building's own Y
                // range, whose getters above are called without using the results.
                building.minBottomY = placedMinY;
                building.maxTopY = placedMaxY;
                editorState.minX = minX;
                editorState.minY = placedMinY;
                editorState.minZ = minZ;
                // Max bounds are exclusive: a building spanning X 0..9 gets minX 0 and maxX 10,
                // and the Y bounds follow the same rule from the crop.
                editorState.maxX = maxX + 1;
                editorState.maxY = placedMaxY + 1;
                editorState.maxZ = maxZ + 1;
                SceneCamera sceneCamera4 = editorState.placement;
                sceneCamera4.getClass();
                editorState.originX = sceneCamera4.positionX;
                SceneCamera sceneCamera5 = editorState.placement;
                sceneCamera5.getClass();
                editorState.originY = sceneCamera5.positionY;
                SceneCamera sceneCamera6 = editorState.placement;
                sceneCamera6.getClass();
                editorState.originZ = sceneCamera6.positionZ;
                SceneCamera sceneCamera7 = editorState.placement;
                sceneCamera7.getClass();
                editorState.offsetX = sceneCamera7.offsetX;
                SceneCamera sceneCamera8 = editorState.placement;
                sceneCamera8.getClass();
                editorState.offsetY = sceneCamera8.offsetY;
                SceneCamera sceneCamera9 = editorState.placement;
                sceneCamera9.getClass();
                editorState.offsetZ = sceneCamera9.offsetZ;
                SceneCamera sceneCamera10 = editorState.placement;
                sceneCamera10.getClass();
                editorState.rotation = sceneCamera10.rotation;
                SceneCamera sceneCamera11 = editorState.placement;
                sceneCamera11.getClass();
                float cameraX = sceneCamera11.cameraX;
                SceneCamera sceneCamera12 = editorState.placement;
                sceneCamera12.getClass();
                float cameraY = sceneCamera12.cameraY;
                SceneCamera sceneCamera13 = editorState.placement;
                sceneCamera13.getClass();
                // The camera is placed and aimed from the placement on every call.
                camera.setPosition(cameraX, cameraY, sceneCamera13.cameraZ);
                SceneCamera sceneCamera14 = editorState.placement;
                sceneCamera14.getClass();
                float cameraYaw = sceneCamera14.cameraYaw;
                SceneCamera sceneCamera15 = editorState.placement;
                sceneCamera15.getClass();
                camera.setAngles(cameraYaw, sceneCamera15.cameraPitch);
                SceneCamera sceneCamera16 = editorState.placement;
                sceneCamera16.getClass();
                // The far plane never drops below 50000, even when the placement asks for less.
                camera.farPlane = Math.max(50000.0f, sceneCamera16.cameraFar);
                // Both matrices are rebuilt after position, angles and far plane change, so the
                // frame uses the new values.
                camera.updateView();
                camera.updateProjection();
                // A pending camera state is applied once and then cleared.
                PlacementCameraVisualState cameraRestore = editorState.pendingCameraRestore;
                if (cameraRestore != null) {
                    cameraRestore.applyTo(camera);
                    editorState.pendingCameraRestore = null;
                }
                // Passes the bounds just computed; refreshPlacement follows once they are set.
                editorState.setPlacementBounds(editorState.minX, editorState.minY, editorState.minZ, editorState.maxX, editorState.maxY, editorState.maxZ);
                editorState.refreshPlacement();
                return Unit.INSTANCE;
            default:
                // Shows the placement controls; in paste mode the dimension switch is hidden and cancel is offered.
                MainActivity mainActivity2 = (MainActivity) obj;
                mainActivity2.getClass();
                // Each control is looked up by id, and getClass throws if the layout lacks it.
                View findViewById = mainActivity2.findViewById(R.id.switchDimensionBtn);
                findViewById.getClass();
                ImageButton switchButton = (ImageButton) findViewById;
                switchButton.setVisibility(0);
                switchButton.setImageResource(2131231291);
                switchButton.setOnClickListener(new PlacementClickListener(switchButton, this.activity, this.editor));
                Object pasteSource = this.editor.pasteSource;
                // In paste mode the dimension switch is hidden again and cancel is shown, wired to
                // the editor.
                if (pasteSource != null) {
                    switchButton.setVisibility(8);
                }
                if (pasteSource != null) {
                    View findViewById2 = mainActivity2.findViewById(R.id.cancelBtn);
                    findViewById2.setVisibility(0);
                    findViewById2.setOnClickListener(new ViewClickDispatcher(this.editor, 13));
                }
                View findViewById3 = mainActivity2.findViewById(R.id.buildingUpBtn);
                findViewById3.getClass();
                View view = (ImageButton) findViewById3;
                view.setVisibility(0);
                // Up and down differ only in the PlacementHeightAction kind (0 up, 1 down) and the
                // ViewerStateAction kind (1 and 2).
                view.setOnTouchListener(new PressHoldTouchListener(false, new PlacementHeightAction(0, mainActivity2, this.editor), new ViewerStateAction(this.editor, 1)));
                View findViewById4 = mainActivity2.findViewById(R.id.buildingDownBtn);
                findViewById4.getClass();
                View view2 = (ImageButton) findViewById4;
                view2.setVisibility(0);
                view2.setOnTouchListener(new PressHoldTouchListener(false, new PlacementHeightAction(1, mainActivity2, this.editor), new ViewerStateAction(this.editor, 2)));
                View findViewById5 = mainActivity2.findViewById(R.id.buildingRotateBtn);
                findViewById5.getClass();
                View view3 = (ImageButton) findViewById5;
                view3.setVisibility(0);
                view3.setOnClickListener(new ClickRouter(8, mainActivity2, this.editor));
                View findViewById6 = mainActivity2.findViewById(R.id.buildingMirrorBtn);
                findViewById6.getClass();
                ImageButton imageButton = (ImageButton) findViewById6;
                imageButton.setVisibility(0);
                imageButton.setOnClickListener(new PlacementClickListener(this.editor, imageButton, mainActivity2, 1));
                View findViewById7 = mainActivity2.findViewById(R.id.placementSettingsBtn);
                findViewById7.getClass();
                ImageButton imageButton2 = (ImageButton) findViewById7;
                imageButton2.setVisibility(0);
                // The settings listener gets the up, down, rotate and settings views.
                imageButton2.setOnClickListener(new SceneButtonClickListener(mainActivity2, this.editor, view, view2, view3, imageButton2, 0));
                PlacementSettingsUi.maybeShowSettingsHint(mainActivity2, imageButton2, this.editor.building);
                // The done button is looked up on this.activity rather than the argument. Its
                // caption is set only when it is a SceneActionButton: paste in paste mode, install
                // otherwise.
                View findViewById8 = this.activity.findViewById(R.id.doneBtn);
                findViewById8.getClass();
                ImageButton imageButton3 = (ImageButton) findViewById8;
                SceneActionButton doneButton = imageButton3 instanceof SceneActionButton ? (SceneActionButton) imageButton3 : null;
                if (doneButton != null) {
                    doneButton.setCaptionResource(pasteSource != null ? R.string.editor_paste : R.string.scene_install);
                }
                imageButton3.setVisibility(0);
                imageButton3.setOnClickListener(new PlacementClickListener(this.editor, imageButton3, this.activity, 2));
                // Binds the same up, down, rotate and settings views.
                GlUtil.bindPlacementControls(mainActivity2, new ViewerStateAction(this.editor, 0), view, view2, view3, imageButton2, false);
                return Unit.INSTANCE;
        }
    }
}
