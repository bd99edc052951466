package app.shared;

import com.facebook.common.internal.Predicate;

import com.facebook.common.references.CloseableReference;

/**
 * Values are CloseableReference handles, both stored and returned, keyed by any object.
 */
public interface CacheStore {
    public abstract int size(Predicate filter);

    CloseableReference get(Object key);

    CloseableReference put(Object key, CloseableReference value);
}
