// Stand-in for the animation library's shrunk frame loader settings: the renderers parked by source key, and what a new
// renderer is made with.
package cache;

import java.util.concurrent.ConcurrentHashMap;

public final class RenderConfig {
    public static final ConcurrentHashMap<String, CacheEntry> cache = new ConcurrentHashMap<>();

    public final Object renderContext;
    public final int frameCount;
    public final Object renderOptions;

    public RenderConfig(Object renderContext, int frameCount, Object renderOptions) {
        this.renderContext = renderContext;
        this.frameCount = frameCount;
        this.renderOptions = renderOptions;
    }
}
