/*
 * An ImageView that hands URL and request loading to its own ImageLoader and decides how a
 * delivered bitmap is shown. When gradientEnabled is set, a non-null bitmap goes to
 * BitmapUtil.applyGradient with a GradientBitmapListener for this view. Other bitmaps, and those
 * passed to applyBitmap, go through setImageBitmapInternal, which uses BitmapUtil's animated
 * setter when fadeIn is set and the plain ImageView setter otherwise.
 */
package com.talmevex.adsdk.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talmevex.adsdk.base.image.ImageLoader;
import com.talmevex.adsdk.base.image.ImageRequest;
import com.talmevex.adsdk.base.common.utils.BitmapUtil;

public final class GradientImageView extends ImageView {
    protected final ImageLoader loader;
    public boolean gradientEnabled;

    private GradientImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loader = new ImageLoader(this);
    }

    public GradientImageView(Context context) {
        this(context, null, -1);
    }

    public final void loadUrl(String url) {
        requestUrl(url);
    }

    public final void loadImage(ImageRequest request) {
        loader.load(request);
    }

    public final void requestUrl(String url) {
        loader.load(url);
    }

    /**
     * Sets the bitmap without going through the gradient branch of setImageBitmap, so a bitmap
     * passed here is not sent to applyGradient again.
     */
    public static void applyBitmap(GradientImageView view, Bitmap bitmap) {
        view.setImageBitmapInternal(bitmap);
    }

    /**
     * Drops the loader's queued requests and its current one; the canceled flag is left as it is.
     */
    public void reset() {
        final ImageLoader loader = this.loader;
        loader.requests.clear();
        loader.current = null;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (gradientEnabled && bitmap != null) {
            setImageBitmapWithGradient(bitmap);
        } else {
            setImageBitmapInternal(bitmap);
        }
    }

    private void setImageBitmapInternal(Bitmap bitmap) {
        if (fadeIn) {
            BitmapUtil.setBitmapAnimated(this, bitmap);
        } else {
            super.setImageBitmap(bitmap);
        }
    }

    private void setImageBitmapWithGradient(Bitmap bitmap) {
        BitmapUtil.applyGradient(bitmap, new GradientBitmapListener(this));
    }

    /**
     * Only flags the loader as canceled; unlike reset, queued requests are kept.
     */
    public void cancelLoad() {
        final ImageLoader loader = this.loader;
        if (loader != null) {
            loader.canceled = true;
        }
    }

    private boolean fadeIn;
}
