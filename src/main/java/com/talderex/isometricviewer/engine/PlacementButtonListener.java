package com.talderex.isometricviewer.engine;

import android.content.SharedPreferences;
import android.widget.ImageButton;

import kotlin.Unit;

/**
 * The 2D placement's buttons (ActivityUiAction), as PlacementClickListener is the 3D one's: kind 0 the dimension
 * switch (back to the 3D placement, remembered for the next placement), kind 1 the mirror (an axis to mirror the
 * building along).
 */
public final class PlacementButtonListener implements android.view.View.OnClickListener {
    public final int kind;
    public final ImageButton button;
    public final MainActivity activity;
    public final PlacingScreen2D screen;

    /** The dimension switch: kind 0. */
    public PlacementButtonListener(ImageButton button, MainActivity activity, PlacingScreen2D screen) {
        this(0, screen, button, activity);
    }

    /** The mirror button: kind 1. */
    public PlacementButtonListener(PlacingScreen2D screen, ImageButton button, MainActivity activity) {
        this(1, screen, button, activity);
    }

    private PlacementButtonListener(int kind, PlacingScreen2D screen, ImageButton button, MainActivity activity) {
        this.kind = kind;
        this.screen = screen;
        this.button = button;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        if (kind == 0) {
            // Disabled until the 3D placement shows (RendererActionCallback kind 0 enables it again).
            button.setEnabled(false);
            SharedPreferences.Editor editor = activity.getSharedPreferences("dimensionPrefs", 0).edit();
            editor.putBoolean("placing2d", false);
            editor.apply();
            if (!screen.world.launchTask(false, null, new ImageButtonAction(screen, button, 1))) button.setEnabled(true);
            return;
        }
        new BuildingPlacer2.AxisPicker().open(axis -> {
            // The turn is made on the GL thread, where the screen reads the placement each frame.
            screen.runOnGlThread(renderer -> {
                SceneCamera placement = screen.placement;
                if (placement != null) placement.turn(screen.building, axis);
                return Unit.INSTANCE;
            });
            activity.applyPlacement(axis, false);
            return Unit.INSTANCE;
        }, button);
    }
}
