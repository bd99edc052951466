/*
 * Groups four SelectionTool callbacks in one Function1, and the argument type depends on the mode:
 * 0 and 3 take the EngineRenderer, 1 takes a Boolean and 2 takes the MainActivity. Each mode casts
 * its argument, fails on null through getClass and returns Unit. Mode 0 releases the tool's
 * TileMeshLayer, mode 3 creates it and places the camera for a top-down orthographic view, and any
 * mode above 2 takes the mode 3 path.
 */
package com.talderex.isometricviewer.engine;

import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.talderex.buildingsformcpe.R;
import app.worlds.OnboardingTracker;

// Callbacks of SelectionTool: 0 releases the geometry, 1 clears the busy flag,
// 2 hides the editor buttons, 3 creates the geometry and sets up the top-down camera.
public final class ScreenStateAction implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final SelectionTool settings;

    public ScreenStateAction(SelectionTool self, int mode) {
        this.mode = mode;
        this.settings = self;
    }

    @Override
    public final Object invoke(Object a) {
        int mode = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        SelectionTool self = this.settings;
        switch (mode) {
            case 0: {
                ((EngineRenderer) a).getClass();
                TileMeshLayer editor = self.geometry;
                if (editor != null) {
                    editor.release();
                }
                return unit;
            }
            case 1: {
                ((Boolean) a).getClass();
                // The Boolean's value is ignored, so any delivered result clears the flag.
                self.busy = false;
                return unit;
            }
            case 2: {
                AppCompatActivity modifier = (MainActivity) a;
                modifier.getClass();
                ImageButton swipe = (ImageButton) modifier.findViewById(R.id.doneBtn);
                // 8 is View.GONE, which removes the button from layout instead of only hiding it.
                swipe.setVisibility(8);
                OnboardingTracker onboard = self.hint;
                if (onboard != null) {
                    // The hint is dismissed with a reason tag and then dropped, whether or not one
                    // was shown.
                    onboard.dismiss("screen_closed");
                }
                self.hint = null;
                ImageButton overlay2D = (ImageButton) modifier.findViewById(R.id.switchDimensionBtn);
                overlay2D.setVisibility(8);
                ImageButton closeable = (ImageButton) modifier.findViewById(R.id.placementSettingsBtn);
                closeable.setVisibility(8);
                return unit;
            }
            default: {
                EngineRenderer modifier = (EngineRenderer) a;
                modifier.getClass();
                Camera swipe = modifier.camera;
                TileMeshLayer overlay2D = self.geometry;
                Float closeable = self.anchorZ;
                Float onboard = self.anchorY;
                if (overlay2D == null) {
                    // Geometry is created only when none exists, and an existing layer is kept.
                    self.geometry = new TileMeshLayer(self.polygonMode, false);
                }
                Float dialog = self.anchorX;
                // The saved anchor is used only when all three coordinates are set; otherwise the
                // camera is focused on the world.
                if (dialog != null && onboard != null && closeable != null) {
                    swipe.setPosition(dialog, onboard, closeable);
                } else {
                    GlUtil.focusCamera(swipe, self.world, true);
                }
                swipe.orthographic = true;
                // Height is anchorY when a selection exists and anchorY is set, otherwise 5000.
                // For example, anchorY 120 with a selection gives 120, and no selection gives
                // 5000.
                float distance = (self.selection == null || onboard == null) ? 5000.0f : onboard.floatValue();
                swipe.setTopDownHeight(distance);
                // Projection and view are recomputed after the position, mode and height changes,
                // so they reflect the new settings.
                swipe.updateProjection();
                swipe.updateView();
                return unit;
            }
        }
    }
}
