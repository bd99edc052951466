/*
 * LruCache of bitmaps keyed by string whose size budget is counted in bytes.
 */
package com.talderex.isometricviewer.engine;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache<String, Bitmap> {

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    /**
     * Because each entry weighs its byte count, maxSize is a byte limit rather than an entry
     * count.
     */
    @Override
    public final int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
