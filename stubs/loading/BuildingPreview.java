package loading;

import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.loader.Listener;
import task.Request2;

/**
 * Stand-in for the media player's loader under the name its callers use (not in the tree): runs one loadable at a
 * time on its own thread and reports the end of the load to the callback.
 */
public final class BuildingPreview {
    private final ExecutorService executor;
    private Request2 current;

    public BuildingPreview(String threadName) {
        executor = Executors.newSingleThreadExecutor(r -> new Thread(r, threadName));
    }

    public void startLoading(Request2 loadable, Listener callback, int defaultPriority) {
        current = loadable;
        long start = SystemClock.elapsedRealtime();
        executor.execute(() -> {
            try {
                loadable.load();
                callback.onLoadCompleted(loadable, SystemClock.elapsedRealtime(), SystemClock.elapsedRealtime() - start);
            } catch (IOException e) {
                callback.onLoadError(loadable, e, 1);
            }
        });
    }

    public void release(Runnable callback) {
        if (current != null) {
            current.cancelLoad();
        }
        if (callback != null) {
            executor.execute(callback);
        }
        executor.shutdown();
    }
}
