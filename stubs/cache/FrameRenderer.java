// Stand-in for the animation library's shrunk frame loader (a renderer, not rebuilt): it keeps the frames it loads, each a
// bitmap of the prepared size from the pool, and the window of frames prepared.
package cache;

import android.graphics.Bitmap;

import app.core6.AeadCipher;
import com.facebook.common.references.CloseableReference;
import com.facebook.fresco.animation.bitmap.preparation.ondemandanimation.FrameResult;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import java.util.HashMap;
import java.util.Map;
import pager.MultiTypeHolder;

public final class FrameRenderer {
    public final Map<Integer, Integer> indexMap = new HashMap<>();
    public final Map<Integer, FrameEntry> frames = new HashMap<>();
    public final AeadCipher indexWrapper;
    public int currentIndex;
    public int windowStart;
    public int windowSize;
    private final PlatformBitmapFactory pool;
    private int width = 1;
    private int height = 1;

    public FrameRenderer(Object renderContext, PlatformBitmapFactory pool, AeadCipher indexWrapper, MultiTypeHolder decoder, Object renderOptions) {
        this.pool = pool;
        this.indexWrapper = indexWrapper;
    }

    /** Sets the frame size; the window starts at the current frame. */
    public void prepare(int width, int height) {
        this.width = Math.max(width, 1);
        this.height = Math.max(height, 1);
        windowStart = currentIndex;
    }

    public FrameResult loadFrame(int index) {
        CloseableReference<Bitmap> bitmap = pool.createBitmap(width, height);
        frames.put(index, new FrameEntry(bitmap));
        indexMap.put(index, index);
        currentIndex = index;
        return new FrameResult(bitmap.clone(), FrameResult.FrameType.SUCCESS);
    }
}
