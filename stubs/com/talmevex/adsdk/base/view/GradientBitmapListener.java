package com.talmevex.adsdk.base.view;

import android.graphics.Bitmap;

import com.talmevex.adsdk.base.common.thread.BitmapCallback;

/** Stand-in for the in-tree ad SDK's gradient result listener (the rest of the SDK is not served): the shaded bitmap goes to its image view. */
public final class GradientBitmapListener implements BitmapCallback {
    private final GradientImageView view;

    public GradientBitmapListener(GradientImageView view) {
        this.view = view;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        GradientImageView.applyBitmap(view, bitmap);
    }
}
