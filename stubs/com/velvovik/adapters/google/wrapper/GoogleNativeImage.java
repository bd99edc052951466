package com.velvovik.adapters.google.wrapper;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

/** Stand-in for the in-tree SDK's native image for Google (its file is missing; the SDK is not rebuilt): a drawable, an address, or both. */
public final class GoogleNativeImage extends NativeAd.Image {
    private final Drawable drawable;
    private final Uri uri;

    public GoogleNativeImage(Drawable drawable, Uri uri) {
        this.drawable = drawable;
        this.uri = uri;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public double getScale() {
        return 1.0;
    }
}
