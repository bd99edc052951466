// Stand-in for the animation library's shrunk parked-renderer record: the renderer and when it was parked.
package cache;

import java.util.Date;

public final class CacheEntry {
    public final FrameRenderer renderer;
    public final Date parkedAt;

    public CacheEntry(FrameRenderer renderer, Date parkedAt) {
        this.renderer = renderer;
        this.parkedAt = parkedAt;
    }
}
