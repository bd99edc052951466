/*
 * Two-stage button handler for PlacingScreen2D. A type 0 or 1 action queues a task on the screen's
 * building object, and that task is a new instance of type 2 or 3, which posts a
 * RendererActionCallback carrying the same button to the UI thread. Type 0 leads through type 2 to
 * callback mode 1, and type 1 leads through type 3 to callback mode 0.
 */
package com.talderex.isometricviewer.engine;

import android.widget.ImageButton;

// Button callbacks of PlacingScreen2D; types 0 and 1 launch a task on the building that then runs type 2 or 3 on the UI thread.
public final class ImageButtonAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int type;
    public final PlacingScreen2D overlay;
    public final ImageButton button;

    public ImageButtonAction(PlacingScreen2D receiver, ImageButton button, int type) {
        this.type = type;
        overlay = receiver;
        this.button = button;
    }

    @Override
    public final kotlin.Unit invoke() {
        // Every branch returns Unit. Types 2 and 3, and any other value, only post work to the UI
        // thread and never touch the building.
        switch (type) {
            case 0: {
                PlacingScreen2D self = overlay;
                ChunkedObject buildingMesh = self.building;
                ImageButton button = this.button;
                buildingMesh.launchTask(false, null, new ImageButtonAction(self, button, 2));
                break;
            }
            case 1: {
                PlacingScreen2D self = overlay;
                ChunkedObject buildingMesh = self.building;
                ImageButton button = this.button;
                buildingMesh.launchTask(false, null, new ImageButtonAction(self, button, 3));
                break;
            }
            case 2: {
                PlacingScreen2D self = overlay;
                ImageButton button = this.button;
                self.runOnUiThread(new RendererActionCallback(self, button, 1));
                break;
            }
            default: {
                PlacingScreen2D self = overlay;
                ImageButton button = this.button;
                self.runOnUiThread(new RendererActionCallback(self, button, 0));
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
