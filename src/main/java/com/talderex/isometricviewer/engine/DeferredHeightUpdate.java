/*
 * Holds a drag offset and a flag, then applies them to a SelectionHeight3DScreen whenever the
 * Runnable is run.
 */
package com.talderex.isometricviewer.engine;

/** Applies a drag to a SelectionHeight3DScreen, optionally clearing its touch flag. */
public final class DeferredHeightUpdate implements Runnable {
    public final float x;
    public final float y;
    public final SelectionHeight3DScreen screen;
    public final boolean keepTouch;

    public DeferredHeightUpdate(SelectionHeight3DScreen selectionHeight3DScreen, float f, float f2, boolean z) {
        this.screen = selectionHeight3DScreen;
        this.x = f;
        this.y = f2;
        this.keepTouch = z;
    }

    @Override
    public final void run() {
        SelectionHeight3DScreen selectionHeight3DScreen = this.screen;
        selectionHeight3DScreen.dragBy(this.x, this.y);
        // With keepTouch false, touchOnControls is cleared after dragBy runs; with keepTouch true
        // it is left as dragBy left it.
        if (!this.keepTouch) {
            selectionHeight3DScreen.touchOnControls = false;
        }
    }
}
