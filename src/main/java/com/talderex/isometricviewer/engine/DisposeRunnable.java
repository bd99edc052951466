/*
 * Runs one cleanup step and signals its end through a CompletableDeferred. The deferred is
 * completed with Unit whether the work succeeds, throws or finds nothing to release, so whatever
 * awaits it is not left waiting.
 */
package com.talderex.isometricviewer.engine;

// Disposes a screen (type 0) or releases a SelectionTool's geometry (type 1),
// then completes the given job, also when the work throws.
public final class DisposeRunnable implements Runnable {
    public final int type;
    public final EngineScreen receiver;
    public final kotlinx.coroutines.CompletableDeferred disposable;

    public DisposeRunnable(EngineScreen receiver, kotlinx.coroutines.CompletableDeferred disposable, int type) {
        this.type = type;
        this.receiver = receiver;
        this.disposable = disposable;
    }

    @Override
    public final void run() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlinx.coroutines.CompletableDeferred jobHandle = this.disposable;
        switch (type) {
            case 0: {
                EngineScreen receiver = this.receiver;
                // A null screen skips dispose but still completes the deferred.
                if (receiver != null) {
                    try {
                        receiver.dispose();
                    } catch (Throwable t) {
                        // Completes before rethrowing so the waiter is released even though
                        // dispose failed.
                        jobHandle.complete(unit);
                        throw t;
                    }
                }
                jobHandle.complete(unit);
                return;
            }
            default:
                try {
                    // A receiver that is not a SelectionTool is ignored, and the finally block
                    // still completes the deferred.
                    SelectionTool r = receiver instanceof SelectionTool ? (SelectionTool) this.receiver : null;
                    if (r != null) {
                        TileMeshLayer geometry = r.geometry;
                        if (geometry != null) {
                            geometry.release();
                        }
                        // Clearing the field after release stops a later run from releasing the
                        // same geometry a second time.
                        r.geometry = null;
                    }
                } finally {
                    jobHandle.complete(unit);
                }
                return;
        }
    }
}
