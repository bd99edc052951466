package task;

import java.io.IOException;

/** Stand-in for the media player's loader callback under the name the tree uses (no jar has it): a load completed, cancelled or failed. */
public interface LoadCallback {
    void onManifestLoadCompleted(Request2 loadable, long elapsedRealtimeMs, long loadDurationMs);

    void onLoadCanceled(Request2 loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    RetryResult onLoadError(Request2 loadable, IOException error, int errorCount);
}
