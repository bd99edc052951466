package app.serial;

import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the serialization library's per-class cache slot (not in the tree): serializers by type arguments. */
public final class SerializerCacheEntry {
    public final ConcurrentHashMap serializers = new ConcurrentHashMap();
}
