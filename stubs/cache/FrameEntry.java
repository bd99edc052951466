// Stand-in for the animation library's shrunk cached frame: its bitmap reference and whether it is stale.
package cache;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

public final class FrameEntry {
    public final CloseableReference<Bitmap> reference;
    public boolean stale;

    public FrameEntry(CloseableReference<Bitmap> reference) {
        this.reference = reference;
    }
}
