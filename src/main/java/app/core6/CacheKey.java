/*
 * Pairs a source with its frameDelay; because equals and hashCode are not overridden, CacheStats
 * matches this exact instance only.
 */
package app.core6;

public final class CacheKey {
    public final AnimatedFrameSource owner;
    public final int frameDelay;

    public CacheKey(AnimatedFrameSource frameSource) {
        owner = frameSource;
        frameDelay = owner.frameDelay;
    }
}
