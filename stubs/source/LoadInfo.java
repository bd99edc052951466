package source;

import java.util.concurrent.atomic.AtomicLong;

/** Stand-in for the media player's load event info under the name the tree uses (no jar has it): a fresh id, and the request spec when known. */
public final class LoadInfo {
    public static final AtomicLong idCounter = new AtomicLong();

    public final long id = idCounter.getAndIncrement();
    public final Object spec;

    public LoadInfo() {
        this(null);
    }

    public LoadInfo(Object spec) {
        this.spec = spec;
    }
}
