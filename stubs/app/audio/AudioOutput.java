package app.audio;

import java.util.concurrent.ExecutorService;

/** Stand-in for the media player's audio sink statics (not in the tree): the shared release executor and its users. */
public final class AudioOutput {
    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;

    private AudioOutput() {
    }
}
