/*
 * One click listener with three behaviours, chosen by kind, each acting on a BuildingPlacer2 and a
 * button. Kind 0 disables the button, saves a placing2d preference and launches a world task that
 * is given the button. Kind 1 opens the placement camera with a PlacementCallback. Any other kind
 * either posts work for an existing scene host to the GL thread, or builds a new BuildingPlacer
 * and places the building.
 */
package com.talderex.isometricviewer.engine;

import android.widget.ImageButton;

/** Click handler for the building placement buttons. */
public final class PlacementClickListener implements android.view.View.OnClickListener {
    /**
     * The first constructor always sets 0; the second takes kind from its caller.
     */
    public final int kind;

    public final ImageButton button;
    public final MainActivity activity;
    public final BuildingPlacer2 screen;

    public PlacementClickListener(ImageButton imageButton, MainActivity mainActivity, BuildingPlacer2 buildingPlacer2) {
        this.kind = 0;
        this.button = imageButton;
        this.activity = mainActivity;
        this.screen = buildingPlacer2;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 0: {
                ImageButton imageButton = this.button;
                MainActivity mainActivity = this.activity;
                BuildingPlacer2 buildingPlacer2 = this.screen;
                // Disabled first, so further taps are not delivered; this code does not re-enable
                // it, and the ButtonEnableTask passed below receives the button.
                imageButton.setEnabled(false);
                mainActivity.getClass();
                // Mode 0 is MODE_PRIVATE. apply writes to disk asynchronously, although the
                // in-memory preferences already hold the new value when the task launches.
                android.content.SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("dimensionPrefs", 0);
                sharedPreferences.getClass();
                android.content.SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                editorEdit.putBoolean("placing2d", true);
                editorEdit.apply();
                buildingPlacer2.world.launchTask(true, null, new ButtonEnableTask(buildingPlacer2, imageButton, 1));
                return;
            }
            case 1: {
                BuildingPlacer2 buildingPlacer22 = this.screen;
                ImageButton imageButton2 = this.button;
                MainActivity mainActivity2 = this.activity;
                buildingPlacer22.placeCamera.open(new PlacementCallback(0, mainActivity2, buildingPlacer22), imageButton2);
                return;
            }
            default: {
                BuildingPlacer2 buildingPlacer23 = this.screen;
                ImageButton imageButton3 = this.button;
                MainActivity mainActivity3 = this.activity;
                androidx.room.f_2 sceneHost = buildingPlacer23.sceneHost;
                // With a scene host present, the click only posts work to the GL thread and
                // returns, and the button keeps its current enabled state.
                if (sceneHost != null) {
                    buildingPlacer23.runOnGlThread(new app.scene.actions.CallbackDispatcher(8, buildingPlacer23, sceneHost));
                    return;
                }
                imageButton3.setEnabled(false);
                SceneCamera placement = buildingPlacer23.placement;
                // With no placement camera yet, the button is enabled again and nothing is placed.
                if (placement == null) {
                    imageButton3.setEnabled(true);
                    return;
                }
                // Each click that gets this far creates a new BuildingPlacer, replacing any
                // earlier one.
                buildingPlacer23.placer = new BuildingPlacer(mainActivity3);
                BuildingPlacer placerB = buildingPlacer23.placer;
                if (placerB != null) {
                    placerB.place(buildingPlacer23.building, buildingPlacer23.world, placement, imageButton3, new ButtonEnableTask(buildingPlacer23, imageButton3, 0));
                    return;
                }
                return;
            }
        }
    }

    public PlacementClickListener(BuildingPlacer2 buildingPlacer2, ImageButton imageButton, MainActivity mainActivity, int i) {
        this.kind = i;
        this.screen = buildingPlacer2;
        this.button = imageButton;
        this.activity = mainActivity;
    }
}
