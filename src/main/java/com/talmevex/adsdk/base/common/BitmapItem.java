/*
 * Holds a bitmap with two strings. The bitmap and source are fixed at construction, while the
 * caption can be reassigned.
 */
package com.talmevex.adsdk.base.common;

import android.graphics.Bitmap;

/**
 * Bitmap 及其附带的两段文本
 */
public final class BitmapItem {
    public final Bitmap bitmap;
    public       String caption;
    public final String source;

    public BitmapItem(Bitmap bitmap, String caption, String source) {
        this.bitmap = bitmap;
        this.caption = caption;
        this.source = source;
    }
}
