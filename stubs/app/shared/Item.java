package app.shared;

import com.facebook.common.references.CloseableReference;

/** Stand-in for the image library's memory cache entry (not in the tree): the reference to the cached value. */
public final class Item {
    public final Object key;
    public final CloseableReference reference;

    public Item(Object key, CloseableReference reference) {
        this.key = key;
        this.reference = reference;
    }
}
