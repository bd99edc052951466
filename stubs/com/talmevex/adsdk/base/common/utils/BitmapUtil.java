package com.talmevex.adsdk.base.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.talmevex.adsdk.base.common.thread.BitmapCallback;

/** Stand-in for the in-tree ad SDK's bitmap helpers (the rest of the SDK is not served): a bitmap shown with a fade-in, and a copy darkened towards its bottom, handed to a callback on the main thread. */
public final class BitmapUtil {
    private BitmapUtil() {
    }

    public static void setBitmapAnimated(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(200);
        view.startAnimation(fade);
    }

    public static void applyGradient(Bitmap bitmap, final BitmapCallback callback) {
        final Bitmap shaded = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, 0, shaded.getHeight(), 0x00000000, 0x99000000, Shader.TileMode.CLAMP));
        new Canvas(shaded).drawRect(0, 0, shaded.getWidth(), shaded.getHeight(), paint);
        new Handler(Looper.getMainLooper()).post(() -> callback.onBitmap(shaded));
    }
}
