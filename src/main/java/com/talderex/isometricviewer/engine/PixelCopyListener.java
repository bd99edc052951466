/*
 * Bridges PixelCopy to coroutines: the finished status code completes the deferred, so a coroutine
 * awaiting it resumes with that int.
 */
package com.talderex.isometricviewer.engine;

/** Forwards a PixelCopy result to its callback. */
public final class PixelCopyListener implements android.view.PixelCopy.OnPixelCopyFinishedListener {
    public final kotlinx.coroutines.CompletableDeferred callback;

    public PixelCopyListener(kotlinx.coroutines.CompletableDeferred resourceHolder) {
        this.callback = resourceHolder;
    }

    @Override
    public final void onPixelCopyFinished(int i) {
        this.callback.complete(i);
    }
}
