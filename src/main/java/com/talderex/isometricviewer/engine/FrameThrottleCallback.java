/*
 * Throttles rendering of a ViewerGlSurfaceView. The callback re-posts itself to the Choreographer
 * each frame while frameCallbackPosted is set, and requests a render only once enough time has
 * passed.
 */
package com.talderex.isometricviewer.engine;

import android.view.Choreographer;

public final class FrameThrottleCallback implements Choreographer.FrameCallback {
    public final ViewerGlSurfaceView view;

    public FrameThrottleCallback(ViewerGlSurfaceView viewerGlSurfaceView) {
        this.view = viewerGlSurfaceView;
    }

    @Override
    public final void doFrame(long j) {
        ViewerGlSurfaceView viewerGlSurfaceView = this.view;
        if (viewerGlSurfaceView.frameCallbackPosted) {
            // Fixed interval of 66 ms while pictureInPicture is set, otherwise the configured one (0 = every frame)
            long interval = viewerGlSurfaceView.pictureInPicture ? 66000000L : this.view.minFrameIntervalNanos;
            // A zero lastFrameTime renders at once. At a 16.7 ms vsync with the 66 ms interval,
            // four frames (66.7 ms) pass before the next render, so every fourth frame is drawn.
            if (interval == 0 || viewerGlSurfaceView.lastFrameTime == 0 || j - viewerGlSurfaceView.lastFrameTime >= interval) {
                this.view.lastFrameTime = j;
                this.view.requestRender();
            }
            this.view.choreographer.postFrameCallback(this);
        }
    }
}
