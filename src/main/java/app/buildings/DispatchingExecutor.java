/*
 * Executor whose mode picks where a task runs: mode 0 hands it to ToastHelper.post, and every
 * other mode runs it at once on the calling thread.
 */
package app.buildings;

import app.archive.ToastHelper;

import java.util.concurrent.Executor;

public final class DispatchingExecutor implements Executor {
    public final int mode;

    public DispatchingExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0: {
                ToastHelper.post(runnable);
                return;
            }
        }
        runnable.run();
    }
}
