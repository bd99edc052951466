package bitmaps;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.Map;

/** Stand-in for an image library internal under a name no jar has (not served, not rebuilt): a cached bitmap held weakly, with its identity hash, rule key and priority. */
public final class BitmapEntry {
    public final int identityHash;
    public final WeakReference<Bitmap> reference;
    public final Map<?, ?> ruleKey;
    public final int priority;

    public BitmapEntry(int identityHash, WeakReference<Bitmap> reference, Map<?, ?> ruleKey, int priority) {
        this.identityHash = identityHash;
        this.reference = reference;
        this.ruleKey = ruleKey;
        this.priority = priority;
    }
}
