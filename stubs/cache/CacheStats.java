// Stand-in for the animation library's shrunk frame-render counters: per-source figure and counts by frame status.
package cache;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class CacheStats {
    public static final ConcurrentHashMap<Object, Integer> entries = new ConcurrentHashMap<>();
    public static final AtomicInteger successCount = new AtomicInteger();
    public static final AtomicInteger fallbackCount = new AtomicInteger();
    public static final AtomicInteger missCount = new AtomicInteger();

    private CacheStats() {
    }
}
