package audio;

import java.util.concurrent.ExecutorService;

/** Stand-in for a media library's shared audio-track release pool under a renamed name that no jar has: its lock, holder count and executor. */
public final class AudioPool {
    private AudioPool() {
    }

    public static final Object lock = new Object();
    public static int refCount;
    public static ExecutorService executor;
}
