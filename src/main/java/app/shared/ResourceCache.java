/*
 * Keeps EncodedImage entries in a HashMap keyed by CacheKey, filled by onFinish as graph visits
 * finish. getEntry hands out clones of valid entries and drops closed ones, while putEntry removes
 * the stored entry for a key only when it holds the same underlying buffer as the image passed in.
 * logSize writes the entry count under the same lock.
 */
package app.shared;

import java.util.HashMap;

import graph.GraphElement;

import com.facebook.imagepipeline.image.EncodedImage;

import com.facebook.cache.common.CacheKey;

import com.facebook.common.logging.FLog;

import pipeline.PipelineNode;

import com.facebook.common.references.CloseableReference;

import visitors.NodeVisitor;

/**
 * Maps keys to EncodedImage values. getEntry and putEntry both lock the cache, and each stored
 * entry is also locked while it is checked.
 */
public final class ResourceCache implements NodeVisitor {
    /**
     * Supplied by the caller or left null by the no-argument constructor, in which case each
     * method here fails with NullPointerException until it is set.
     */
    public HashMap entries;

    public ResourceCache(final HashMap entries) {
        this.entries = entries;
    }

    /**
     * Returns a clone of the stored image, so the caller owns and must close that clone while the
     * cache keeps its own entry.
     */
    public synchronized EncodedImage getEntry(CacheKey key) {
        EncodedImage entry = (EncodedImage) this.entries.get(key);
        if (entry != null) {
            synchronized (entry) {
                // The entry lock keeps a concurrent close from landing between the validity check
                // and the clone.
                if (EncodedImage.isValid(entry)) {
                    return EncodedImage.cloneOrNull(entry);
                }
                // A closed entry is dropped and reported
                this.entries.remove(key);
                Object[] args = {System.identityHashCode(entry), key.getUriString(), System.identityHashCode(key)};
                FLog.w(ResourceCache.class, "Found closed reference %d for key %s (%d)", args);
            }
            return null;
        }
        // Reaches here only when no entry exists, so the result is null.
        return entry;
    }

    public synchronized void logSize() {
        FLog.v(ResourceCache.class, "Count = %d", this.entries.size());
    }

    /**
     * Null arguments fail at getClass and an invalid new image throws IllegalArgumentException,
     * before the map is read.
     */
    public synchronized void putEntry(final CacheKey key, final EncodedImage newEntry) {
        key.getClass();
        newEntry.getClass();
        if (!EncodedImage.isValid(newEntry)) {
            throw new IllegalArgumentException();
        }
        // With no stored entry there is nothing to compare, so the call returns without touching
        // the map.
        final EncodedImage entry = (EncodedImage) this.entries.get(key);
        if (entry == null) {
            return;
        }
        // Clones let the buffers be compared without consuming the images' own references; each
        // clone is closed on every path below.
        final CloseableReference oldRef = CloseableReference.cloneOrNull(entry.getByteBufferRef());
        final CloseableReference newRef = CloseableReference.cloneOrNull(newEntry.getByteBufferRef());
        compare: {
            if (oldRef != null && newRef != null) {
                // The stored entry is removed only when both share the same value
                try {
                    if (oldRef.get() != newRef.get()) {
                        break compare;
                    }
                    this.entries.remove(key);
                } catch (Throwable e) {
                    newRef.close();
                    oldRef.close();
                    entry.close();
                    throw e;
                }
                newRef.close();
                oldRef.close();
                entry.close();
                this.logSize();
                return;
            }
        }
        // Reached when either buffer reference is null or the buffers differ; the stored entry
        // then stays in the map.
        CloseableReference.closeSafely(newRef);
        CloseableReference.closeSafely(oldRef);
        entry.close();
    }

    @Override
    public Object onFinish(final GraphElement element, final Object value, final Object extra) {
        final PipelineNode node = (PipelineNode) value;
        this.entries.put(element.key(), node.copy(true));
        return null;
    }

    public ResourceCache() {}
}
