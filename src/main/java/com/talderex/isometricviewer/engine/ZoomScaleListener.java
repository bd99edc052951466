/*
 * Turns pinch gestures into zoom changes for one of four screens. Mode 0 forwards the scale factor
 * and the current view distance to the GL thread as a ViewportAction. The other modes divide the
 * screen's camera distance by the factor, clamp it to a per-screen range and turn off automatic
 * zoom.
 */
package com.talderex.isometricviewer.engine;

import android.view.ScaleGestureDetector;

import androidx.core.math.MathUtils;

/**
 * mode selects the target type: 0 is BaseLayer, 1 BuildingHeightScreen, 2 FinalReviewScreen,
 * and any other value SelectionHeight3DScreen. The target must be of that type.
 */
public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final int mode;
    public final EngineScreen target;

    public ZoomScaleListener(EngineScreen target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        switch (this.mode) {
            case 0: {
                float scaleFactor = detector.getScaleFactor();
                TouchInputHandler layer = (TouchInputHandler) this.target;
                float zoom = layer.world.viewDistance;
                // The view distance is read here and passed along with the factor for the GL
                // thread to apply.
                layer.runOnGlThread(new ViewportAction(0, scaleFactor, zoom));
                return true;
            }
            case 1: {
                BuildingHeightScreen editor = (BuildingHeightScreen) this.target;
                // Dividing by the factor makes spreading the fingers move closer. For example,
                // 1000 with a factor of 1.25 gives 800, and 250 with a factor of 2 gives 125,
                // which the clamp raises to 200.
                editor.distance = 1.0F / detector.getScaleFactor() * editor.distance;
                editor.distance = MathUtils.clamp(editor.distance, 200.0F, 30000.0F);
                // A manual pinch stops any zoom animation so it does not override the user.
                editor.animatingZoom = false;
                return true;
            }
            case 2: {
                FinalReviewScreen screen = (FinalReviewScreen) this.target;
                screen.distance = 1.0F / detector.getScaleFactor() * screen.distance;
                // This screen allows distances from 200 to 25000.
                screen.distance = MathUtils.clamp(screen.distance, 200.0F, 25000.0F);
                screen.autoZoom = false;
                return true;
            }
            default: {
                SelectionHeight3DScreen heightScreen = (SelectionHeight3DScreen) this.target;
                heightScreen.distance = 1.0F / detector.getScaleFactor() * heightScreen.distance;
                // This screen allows distances from 300 to 40000.
                heightScreen.distance = MathUtils.clamp(heightScreen.distance, 300.0F, 40000.0F);
                heightScreen.autoZoom = false;
                break;
            }
        }
        // Returning true marks each event as handled, so the next factor is measured from this
        // event and each change applies incrementally.
        return true;
    }
}
