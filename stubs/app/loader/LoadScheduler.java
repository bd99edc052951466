package app.loader;

import java.io.IOException;

import task.RetryResult;

/** Stand-in for the media player's loader (not in the tree): the two retry answers and the fatal error of its load. */
public final class LoadScheduler implements ErrorThrower {
    public static final RetryResult RETRY = new RetryResult(true);
    public static final RetryResult DONT_RETRY = new RetryResult(false);

    public IOException fatalError;

    @Override
    public void maybeThrowError() throws IOException {
        if (fatalError != null) {
            throw fatalError;
        }
    }
}
