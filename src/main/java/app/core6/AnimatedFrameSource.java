/*
 * Supplies scaled animation frames by delegating to a FrameRenderer that is created lazily and
 * shared through RenderConfig.cache under this source's key. getFrame maps the requested index to
 * a cached frame when possible and asks the renderer to prepare more frames when needed. Each
 * result is then counted by type in CacheStats. release parks the renderer back in the shared
 * cache so a later source with the same key can reclaim it instead of building a new one.
 */
package app.core6;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import backend.Animation2;
import callbacks.Callback2;

import cache.CacheEntry;
import cache.CacheStats;
import cache.FrameEntry;
import cache.FrameRenderer;
import cache.RenderConfig;
import com.facebook.fresco.animation.bitmap.preparation.ondemandanimation.FrameResult.FrameType;

import backend.Config;

import app.dispatch6.Assertions;

import app.tagged.Size2;

import pager.MultiTypeHolder;

import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;

import com.facebook.common.references.CloseableReference;

import com.facebook.fresco.animation.bitmap.preparation.ondemandanimation.FrameResult;

public final class AnimatedFrameSource implements FrameSource {
    public final MultiTypeHolder decoder;
    public final int width;
    public final PlatformBitmapFactory bitmapPool;
    public final RenderConfig cacheConfig;
    public final String key;
    public final CacheKey cacheKey;
    public final int height;
    public final boolean scaleEnabled;
    /**
     * Derived as 1000 divided by the whole-number milliseconds per frame, and kept at least 1.
     */
    public final int frameDelay;
    /**
     * Null until getOrCreateRenderer runs, and null again after release.
     */
    public FrameRenderer renderer;
    public int currentDelay;

    public AnimatedFrameSource(String key, MultiTypeHolder decoder, PlatformBitmapFactory bitmapPool, RenderConfig cacheConfig, boolean scaleEnabled) {
        this.decoder = decoder;
        this.bitmapPool = bitmapPool;
        this.cacheConfig = cacheConfig;
        this.scaleEnabled = scaleEnabled;
        // Without a key, the identity hash of this instance names it, so no other source shares
        // its cached renderer.
        this.key = key != null ? key : String.valueOf(hashCode());
        width = ((Config) this.decoder.target).image.getWidth();
        height = ((Config) this.decoder.target).image.getHeight();
        // Example: a duration of 1000 over 10 frames gives 100, so l is 1000/100 = 10. A duration
        // of 50 over 100 frames gives 0, which max raises to 1, so l is 1000.
        long l = 1000L / Math.max(1, ((Config) this.decoder.target).duration / this.decoder.getFrameCount());
        frameDelay = (int) (l < 1 ? 1 : l);
        currentDelay = frameDelay;
        // This must come last because CacheKey copies frameDelay, which is set only on the lines
        // above.
        cacheKey = new CacheKey(this);
    }

    /**
     * Returns a bitmap reference for the animation index at a size fitted to the view, or null
     * when no renderer or result exists.
     */
    @Override
    public final CloseableReference getFrame(int index, int viewWidth, int viewHeight) {
        final FrameResult bitmapResult;
        Size2 size = computeSize(viewWidth, viewHeight);
        FrameRenderer renderer = getOrCreateRenderer();
        if (renderer != null) {
            int width = size.width;
            int height = size.height;
            // indexMap translates the requested index into the renderer's own frame index;
            // unmapped indices fall through to a direct load below.
            Integer cachedIndex = (Integer) ((Map) renderer.indexMap).get(index);
            if (cachedIndex != null) {
                int frameIndex = cachedIndex;
                renderer.currentIndex = frameIndex;
                FrameEntry entry = (FrameEntry) renderer.frames.get(cachedIndex);
                // A stale entry, or one whose reference is no longer valid, counts as missing.
                if (entry == null || entry.stale || !entry.reference.isValid()) {
                    entry = null;
                }
                if (entry != null) {
                    AeadCipher indexWrapper = renderer.indexWrapper;
                    int start = renderer.windowStart;
                    // Example: with value 10, windowStart 8 and windowSize 4, end is wrapIndex(12)
                    // = 2. Frame 9 then matches the first clause and frame 1 matches the second.
                    int end = indexWrapper.wrapIndex(renderer.windowSize + start);
                    // The prepared window may wrap around the last frame.
                    if (start < end ? start <= frameIndex && frameIndex <= end
                            : start <= frameIndex && frameIndex <= indexWrapper.value || frameIndex >= 0 && frameIndex <= end) {
                        // Reaching a frame inside the prepared window triggers preparation of more
                        // frames at the current size.
                        renderer.prepare(width, height);
                    }
                    // The clone gives the caller its own reference, so closing it leaves the
                    // cached entry intact.
                    bitmapResult = new FrameResult(entry.reference.clone(), FrameType.SUCCESS);
                } else {
                    // On a cache miss, preparation starts before the requested frame is loaded.
                    renderer.prepare(width, height);
                    bitmapResult = renderer.loadFrame(frameIndex);
                }
            } else {
                // Unmapped indices are loaded directly, without calling prepare first.
                bitmapResult = renderer.loadFrame(index);
            }
        } else {
            bitmapResult = null;
        }

        if (bitmapResult != null) {
            ConcurrentHashMap entries = CacheStats.entries;
            // Each distinct source is registered once, with 20% of its frameDelay; for example, 10
            // stores 2.
            if (!entries.containsKey(cacheKey)) {
                entries.put(cacheKey, (int) (cacheKey.frameDelay * 0.2F));
            }
            // Ordinals 0, 1 and 2 of the result type increment the success, fallback and miss
            // counters respectively.
            switch (bitmapResult.getType().ordinal()) {
                case 0:
                    CacheStats.successCount.incrementAndGet();
                    break;
                case 1:
                    CacheStats.fallbackCount.incrementAndGet();
                    break;
                case 2:
                    CacheStats.missCount.incrementAndGet();
                    break;
                default:
                    Assertions.unreachable();
                    return null;
            }
        }

        return bitmapResult != null ? bitmapResult.getBitmapRef() : null;
    }

    /**
     * Hands the renderer to the shared cache with the current time, then drops the local field. If
     * the field was already null, getOrCreateRenderer first reclaims or builds one, and that
     * renderer is the one cached.
     */
    @Override
    public final void release() {
        FrameRenderer renderer = getOrCreateRenderer();
        if (renderer != null) {
            RenderConfig.cache.put(key, new CacheEntry(renderer, new Date()));
        }
        this.renderer = null;
    }

    @Override
    public final void scheduleDecode(MultiHolder holder, Callback2 animationData, Animation2 loopData, int lastFrame) {

    }

    /**
     * Prepares frames only when the view and the image both have positive width and height, so a
     * not-yet-laid-out view is ignored.
     */
    @Override
    public final void updateSize(int viewWidth, int viewHeight) {
        if (viewWidth > 0 && viewHeight > 0 && width > 0 && height > 0) {
           Size2 size2 = computeSize(viewWidth, viewHeight);
            FrameRenderer renderer = getOrCreateRenderer();
            if (renderer != null) {
                renderer.prepare(size2.width, size2.height);
            }
        }
    }

    /**
     * Parks the renderer in the shared cache through release.
     */
    @Override
    public final void onStop() {
        getOrCreateRenderer();
        release();
    }

    /**
     * Keeps the intrinsic size when scaling is off or the canvas fits the whole image; otherwise
     * it shrinks one side and derives the other from the aspect ratio.
     */
    public final Size2 computeSize(int canvasWidth, int canvasHeight) {
        int width = AnimatedFrameSource.this.width;
        int height = AnimatedFrameSource.this.height;
        if (!scaleEnabled) {
            return new Size2(width, height, 13);
        } else if (canvasWidth >= width && canvasHeight >= height) {
            return new Size2(width, height, 13);
        } else {
            double a = (double) width / (double) height;
            int b, c;
            // Example: a 400x200 image on a 300x250 canvas is not taller than wide, so the width
            // is min(300, 400) = 300 and the height is 300/2 = 150.
            if (canvasHeight > canvasWidth) {
                c = Math.min(canvasHeight, height);
                b = (int) (c * a);
            } else {
                b = Math.min(canvasWidth, width);
                c = (int) (b / a);
            }
            return new Size2(b, c, 13);
        }
    }

    /**
     * Reuses the renderer already held, else takes one from the shared cache, else builds a new
     * one. The field is not guarded, so calls from several threads may build more than one.
     */
    public final FrameRenderer getOrCreateRenderer() {
        if (renderer == null) {
            RenderConfig config = cacheConfig;
            PlatformBitmapFactory pool = bitmapPool;
            ConcurrentHashMap entries = RenderConfig.cache;
            FrameRenderer created;
            // Reuse a renderer left in the shared cache under this key, if any.
            lookup: {
                // The entry is removed under the map's lock, so only one source can reclaim a
                // given cached renderer.
                synchronized (entries) {
                    CacheEntry entry = (CacheEntry) entries.get(key);
                    if (entry != null) {
                        entries.remove(key);
                        created = entry.renderer;
                        break lookup;
                    }
                }
                // The wrapper's value is the frame count, which the window check in getFrame
                // relies on for wrapIndex and the upper bound.
                AeadCipher indexWrapper = new AeadCipher(config.frameCount, 16);
                created = new FrameRenderer(config.renderContext, pool, indexWrapper, decoder, config.renderOptions);
            }
            renderer = created;
        }

        return renderer;
    }
}
