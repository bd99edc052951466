package app.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): an executor that runs each task on the main thread. */
public final class MainThreadTask implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());
    public final Object owner;
    public final int kind;

    public MainThreadTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
