package eviction;

import com.facebook.cache.common.CacheKey;

/** Stand-in for a cache library internal under a name no jar has (not served, not rebuilt): picks the entries to evict. */
public interface EntryFilter {
    boolean apply(CacheKey key);
}
