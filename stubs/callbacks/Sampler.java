package callbacks;

import java.io.IOException;

import app.loader.LoadScheduler;
import app.loader.Listener;
import task.Request2;
import task.RetryResult;

/** Stand-in for the media player's message channel load callback (not in the tree): a failed receive is kept and not retried. */
public final class Sampler implements Listener {
    public final Object channel;
    public IOException receiveError;

    public Sampler(Object channel) {
        this.channel = channel;
    }

    @Override
    public void onLoadCompleted(Request2 loadable, long elapsedRealtimeMs, long loadDurationMs) {
    }

    @Override
    public void onLoadCanceled(Request2 loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
    }

    @Override
    public RetryResult onLoadError(Request2 loadable, IOException error, int errorCount) {
        receiveError = error;
        return LoadScheduler.DONT_RETRY;
    }
}
