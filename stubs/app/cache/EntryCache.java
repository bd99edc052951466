package app.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): a cache of at most maxSize entries, the eldest dropped first. */
public final class EntryCache extends LinkedHashMap<Object, Object> {
    public final int maxSize;

    public EntryCache(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > maxSize;
    }
}
