/*
 * Runnable that passes the view's EngineRenderer to a callback unless that renderer is marked
 * released, so queued work skips a renderer that has already been released. Both kind branches
 * behave the same.
 */
package com.talderex.isometricviewer.engine;

import kotlin.jvm.functions.Function1;

public final class RendererCallbackRunnable implements Runnable {
    public final int kind;
    public final ViewerGlSurfaceView view;
    public final Function1 callback;

    public RendererCallbackRunnable(ViewerGlSurfaceView view, Function1 callback, int kind) {
        this.kind = kind;
        this.view = view;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    ViewerGlSurfaceView view = this.view;
                    // released is read when the runnable runs, not when it is built, so a release
                    // that happens between posting and running skips the callback. The renderer is
                    // fetched again after the check.
                    if (!view.getRenderer().released.get()) {
                        EngineRenderer renderer = view.getRenderer();
                        callback.invoke(renderer);
                    }
                    return;
                }
            default:
                {
                    ViewerGlSurfaceView view = this.view;
                    if (!view.getRenderer().released.get()) {
                        EngineRenderer renderer = view.getRenderer();
                        callback.invoke(renderer);
                    }
                    return;
                }
        }
    }
}
