package app.buildings;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import kotlin.collections.ArraysKt;

/**
 * Draws a frame from a bitmap: the left and right quarters are stretched over the full height,
 * the middle of the top and bottom rows is tiled across, and the center is filled with a solid
 * color sampled from the bitmap. A translucent white tint is applied while pressed and enabled.
 */
public final class PressableFrameDrawable extends Drawable {

    public final Bitmap bitmap;
    public final float inset;
    /** Opaque color of one sample pixel, used for the center fill. */
    public final int fillColor;
    /** Translucent white overlay for the pressed state. */
    public final PorterDuffColorFilter tintFilter;
    public final Paint paint;
    public final Rect srcRect = new Rect();
    public final RectF dstRect = new RectF();
    public boolean pressed = false;

    public static Bitmap cachedBitmap = null;

    /** Color filter set via setColorFilter(). When null, the pressed state decides (tint vs. none). */
    public ColorFilter colorFilter = null;

    public int alpha;

    /**
     * @param bitmap source frame image
     * @param inset  distance (in px) to inset the drawing from the bounds
     */
    public PressableFrameDrawable(Bitmap bitmap, float inset) {
        this.bitmap = bitmap;
        this.inset = inset;
        this.paint = new Paint();
        // Nearest-neighbour sampling with no anti-aliasing keeps the scaled frame pixels
        // hard-edged instead of blurred.
        paint.setFilterBitmap(false);
        paint.setAntiAlias(false);

        // Fill color: the pixel at 3/4 of the width and half the height, made opaque
        int sec = bitmap.getPixel(bitmap.getWidth() * 3 / 4, bitmap.getHeight() / 2);
        // Color.rgb drops the sampled alpha, so the center fill starts opaque; only the alpha set
        // in draw() makes it translucent.
        this.fillColor = Color.rgb(Color.red(sec), Color.green(sec), Color.blue(sec));

        this.tintFilter = new PorterDuffColorFilter(
                0x28FFFFFF,
                PorterDuff.Mode.SRC_ATOP
        );
        this.alpha = 255;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The bounds are inset by the same amount on all four sides.
        float l = getBounds().left + inset;
        float t = getBounds().top + inset;
        float r = getBounds().right - inset;
        float b = getBounds().bottom - inset;
        // Nothing to draw
        if (r <= l || b <= t) return;

        Bitmap bmp = bitmap;
        // Border width in source pixels: a quarter of the bitmap width
        int border = bmp.getWidth() / 4;
        // Scale factor from the bitmap height to the drawn height
        float scaleY = (b - t) / bmp.getHeight();
        // Scaled border thickness, clamped to half the width so the center never collapses
        float scaledBorder = Math.min(border * scaleY, (r - l) / 2f);

        // Set up paint: color filter + fill color + alpha
        ColorFilter cf = colorFilter != null ? colorFilter : (pressed ? tintFilter : null);
        // The one paint is reused for the fill and every bitmap, so filter, color and alpha are
        // reset on each draw.
        paint.setColorFilter(cf);
        paint.setColor(fillColor);
        // setColor also overwrites the paint's alpha, so setAlpha must come after it.
        paint.setAlpha(alpha);

        float cl = l + scaledBorder; // inner left edge
        float ct = t + scaledBorder; // inner top edge
        float cr = r - scaledBorder; // inner right edge
        float cb = b - scaledBorder; // inner bottom edge

        // --- Center fill ---
        canvas.drawRect(cl, ct, cr, cb, paint);

        // --- Left border: single scaled copy ---
        srcRect.set(0, 0, border, bmp.getHeight());
        // When scaledBorder is clamped, the source quarter is squeezed horizontally but still
        // spans the full height.
        dstRect.set(l, t, cl, b);
        canvas.drawBitmap(bmp, srcRect, dstRect, paint);

        // --- Right border: single scaled copy ---
        srcRect.set(bmp.getWidth() - border, 0, bmp.getWidth(), bmp.getHeight());
        dstRect.set(cr, t, r, b);
        canvas.drawBitmap(bmp, srcRect, dstRect, paint);

        // --- Top and bottom middle segments: tiled to fill available width ---
        float midW = (bmp.getWidth() - 2 * border) * scaleY;
        // Clipping to the inner columns trims the last tile, which can run past cr, so it never
        // covers the right border.
        int saved = canvas.save();
        canvas.clipRect(cl, t, cr, b);
        // Example: a 64 px wide bitmap at scaleY 3 gives tiles (64 - 32) * 3 = 96 px wide. midW
        // stays positive because b > t here.
        for (float x = cl; x < cr; x += midW) {
            srcRect.set(border, 0, bmp.getWidth() - border, border);
            dstRect.set(x, t, x + midW, ct);
            canvas.drawBitmap(bmp, srcRect, dstRect, paint);

            srcRect.set(border, bmp.getHeight() - border, bmp.getWidth() - border, bmp.getHeight());
            dstRect.set(x, cb, x + midW, b);
            canvas.drawBitmap(bmp, srcRect, dstRect, paint);
        }
        canvas.restoreToCount(saved);
    }

    @Override
    public void setAlpha(int a) {
        this.alpha = a;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        this.colorFilter = cf;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because alpha, the tint and the center fill can all be partly
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        // Returning true is what makes the framework call onStateChange.
        return true;
    }

    @Override
    public boolean onStateChange(@NonNull int[] states) {
        boolean wasPressed = pressed;
        // The tint applies only while the view is both pressed and enabled.
        pressed = ArraysKt.contains(states, android.R.attr.state_pressed) && ArraysKt.contains(states, android.R.attr.state_enabled);
        // Invalidates and reports a change only when the pressed flag actually flips.
        if (wasPressed != pressed) {
            invalidateSelf();
            return true;
        }
        return false;
    }
}
