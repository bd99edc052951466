package com.talmevex.adsdk.base.common.thread;

import android.graphics.Bitmap;

/** Stand-in for the in-tree ad SDK's bitmap result callback (the rest of the SDK is not served): told the bitmap made on a worker (empty by default). */
public interface BitmapCallback {
    default void onBitmap(Bitmap bitmap) {
    }
}
