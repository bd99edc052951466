package app.loader;

import java.io.IOException;

import task.Request2;
import task.RetryResult;

/** Stand-in for the media player's loader callback (not in the tree): a load completed, was cancelled or failed. */
public interface Listener {
    void onLoadCompleted(Request2 loadable, long elapsedRealtimeMs, long loadDurationMs);

    void onLoadCanceled(Request2 loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    RetryResult onLoadError(Request2 loadable, IOException error, int errorCount);
}
