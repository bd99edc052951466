package com.talderex.isometricviewer.engine;

// Disposes a screen (type 0) or releases a BuildingSettings' geometry (type 1),
// then completes the given job, also when the work throws.
public final class DisposeRunnable implements Runnable {
    public final int type;
    public final EngineScreen receiver;
    public final du.t_2 disposable;

    public DisposeRunnable(EngineScreen receiver, du.t_2 disposable, int type) {
        this.type = type;
        this.receiver = receiver;
        this.disposable = disposable;
    }

    @Override
    public final void run() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        du.u1_2 jobHandle = this.disposable;
        switch (type) {
            case 0: {
                EngineScreen receiver = this.receiver;
                // With a null receiver the job is still completed.
                if (receiver != null) {
                    try {
                        receiver.dispose();
                    } catch (Throwable t) {
                        jobHandle.I(unit);
                        throw t;
                    }
                }
                jobHandle.I(unit);
                return;
            }
            default:
                try {
                    // A receiver of any other type releases nothing, but the finally block still
                    // completes the job.
                    BuildingSettings r = receiver instanceof BuildingSettings ? (BuildingSettings) this.receiver : null;
                    if (r != null) {
                        TileMeshLayer geometry = r.geometry;
                        if (geometry != null) {
                            geometry.release();
                        }
                        // Nulling the field means a second run does not release the same geometry
                        // again.
                        r.geometry = null;
                    }
                } finally {
                    jobHandle.I(unit);
                }
                return;
        }
    }
}
