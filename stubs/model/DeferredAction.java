package model;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for the measurement library's stored session state under a renamed name (not in the tree): when the session started, its id, whether a new one is due, the stored referrer; a session expires after 30 minutes. */
public class DeferredAction {
    public static final long TIMEOUT_MS = 30 * 60 * 1000L;
    public final AtomicLong sessionStart = new AtomicLong();
    public final AtomicLong sessionId = new AtomicLong();
    public final AtomicBoolean sessionFlag = new AtomicBoolean(true);
    public final AtomicReference<String> referrerTracker = new AtomicReference<>();

    public boolean isExpired(long now) {
        return now - sessionStart.get() > TIMEOUT_MS;
    }
}
