/*
 * Turns an in-memory image input into a fetch result and returns at once without suspending. A
 * bitmap or drawable becomes an ActionRequest, and a byte buffer becomes a PatternHolder over an
 * AdUnit backed by the cache directory. The kind given at construction decides how input is cast,
 * so input must match that kind or fetch fails with ClassCastException.
 */
package app.imagefetch;

import kotlin.coroutines.Continuation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.support.v4.media.session.b_2;

import bytestore.ByteSink;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import imagesource.AdUnit;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import imageoptions.RequestContext;
import imageutil.UriUtils;

public final class DrawableFetcher implements Fetcher {
    // 0: bitmap input, 1: byte buffer input, anything else: drawable input
    public final int kind;
    public final Object input;
    public final RequestContext options;

    public DrawableFetcher(Object input, RequestContext options, int kind) {
        this.kind = kind;
        this.input = input;
        this.options = options;
    }

    @Override
    public final Object fetch(Continuation continuation) {
        int kind = this.kind;
        boolean isVector = false;
        Object input = this.input;
        RequestContext options = this.options;
        switch (kind) {
            case 0: {
                Bitmap bitmap = (Bitmap) input;
                Resources resources = options.context.getResources();
                BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                // The second argument is false here because nothing was rasterized.
                return new ActionRequest(drawable, false, 2);
            }
            case 1: {
                ByteBuffer buffer = (ByteBuffer) input;
                ByteSink sink;
                try {
                    sink = new ByteSink();
                    // The buffer's bytes are copied into the sink. The finally block resets the
                    // position to 0 even if writing throws, so the caller can read the same buffer
                    // again.
                    sink.write(buffer);
                } finally {
                    ((Buffer) buffer).position(0);
                }
                Context context = options.context;
                Bitmap.Config[] configs = UriUtils.bitmapConfigs;
                File cacheDir = context.getCacheDir();
                // mkdirs makes sure the cache directory exists before AdUnit gets it, and simply
                // returns false if it is already there.
                cacheDir.mkdirs();
                AdUnit source = new AdUnit(sink, cacheDir, null);
                return new PatternHolder(source, null, 2);
            }
            default: {
                Drawable drawable = (Drawable) input;
                Bitmap.Config[] configs = UriUtils.bitmapConfigs;
                if (drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat) {
                    isVector = true;
                }
                // Vector drawables are rasterized into a bitmap drawable
                if (isVector) {
                    Bitmap bitmap = b_2.n(drawable, options.config, options.size, options.scale,
                            options.allowInexactSize);
                    Resources resources = options.context.getResources();
                    drawable = new BitmapDrawable(resources, bitmap);
                }
                // isVector is true only for VectorDrawable or VectorDrawableCompat input, the one
                // case where the returned drawable is a new BitmapDrawable rather than the input.
                return new ActionRequest(drawable, isVector, 2);
            }
        }
    }
}
