package app.shared;

import filters.EntryFilter;

import refs.SharedRef;

/**
 * Values are SharedRef handles, both stored and returned, keyed by any object.
 */
public interface CacheStore {
    public abstract int size(EntryFilter filter);

    SharedRef get(Object key);

    SharedRef put(Object key, SharedRef value);
}
