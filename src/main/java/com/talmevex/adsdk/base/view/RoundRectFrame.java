/*
 * A FrameLayout that clips its children to a rounded rectangle, with an optional drop shadow and
 * stroke. The constructor reads the radii and shadow attributes once. dispatchDraw then draws the
 * shadow, clips the canvas to the path from getPath, lets the children draw, and draws the stroke
 * inside that clip, all between one save and restore. Once a shadow is set up, dispatchDraw
 * replaces clipRect with a rectangle inset by the shadow radius, and getPath uses that rectangle
 * instead of the full bounds.
 */
package com.talmevex.adsdk.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.talmevex.adsdk.R;

public class RoundRectFrame extends FrameLayout {
    /**
     * Null until the first shadowed draw; while null, getPath uses the view's full current bounds.
     */
    private RectF clipRect;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    private Paint strokePaint;
    private RectF strokeRect;
    private int strokeColor = Color.WHITE;
    private float strokeWidth;
    private int shadowColor;
    private float shadowRadius;
    private Paint shadowPaint;

    public RoundRectFrame(Context context) {
        this(context, null);
    }

    public RoundRectFrame(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RoundRectFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundRectFrame);
        try {
            final float radius = a.getDimension(R.styleable.RoundRectFrame_talmevex_radius, 0);
            // A nonzero talmevex_radius applies to all four corners, and the per-corner attributes
            // are then ignored.
            topLeftRadius = topRightRadius = bottomLeftRadius = bottomRightRadius = radius;
            if (radius == 0) {
                topLeftRadius = a.getDimension(R.styleable.RoundRectFrame_talmevex_topLeftRadius, 0);
                topRightRadius = a.getDimension(R.styleable.RoundRectFrame_talmevex_topRightRadius, 0);
                bottomLeftRadius = a.getDimension(R.styleable.RoundRectFrame_talmevex_bottomLeftRadius, 0);
                bottomRightRadius = a.getDimension(R.styleable.RoundRectFrame_talmevex_bottomRightRadius, 0);
            }
            shadowColor = a.getColor(R.styleable.RoundRectFrame_talmevex_shadowColor, Color.parseColor("#00FFFFFF"));
            // Defaults to -1, so no shadow paint is made unless the attribute gives a positive
            // size.
            shadowRadius = a.getDimension(R.styleable.RoundRectFrame_talmevex_shadowRadius, -1);
            if (shadowRadius > 0) {
                // These steps run only for a shadow, so frames without one keep their default
                // layer type and drawing flag.
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                setWillNotDraw(false);
                shadowPaint = new Paint();
                shadowPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
            }
        } catch (Exception ignored) {
        } finally {
            // Runs even when reading an attribute throws; the exception is swallowed, and fields
            // keep whatever was set before the failure, such as radii already read.
            a.recycle();
        }
    }

    private Path getPath() {
        final Path path = new Path();
        // Path.addRoundRect takes an x and a y radius per corner in the order top-left, top-right,
        // bottom-right, bottom-left, so each corner's value is repeated to make a circular corner.
        final float[] radius = new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius};
        final RectF rect = clipRect == null ? new RectF(0, 0, getWidth(), getHeight()) : clipRect;
        path.addRoundRect(rect, radius, Path.Direction.CW);
        return path;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int saveCount = canvas.save();
        if (shadowPaint != null) {
            // Rebuilt on every draw so size changes are picked up. Example: shadowRadius 8 on a
            // 100x60 view gives (8, 8, 92, 52); the shadow is drawn around that shape and the
            // children are clipped to it, which leaves an 8-pixel margin for the shadow.
            clipRect = new RectF(shadowRadius, shadowRadius, getWidth() - shadowRadius, getHeight() - shadowRadius);
            // The shadow and the stroke use only topLeftRadius for both axes, so the other corner
            // radii shape the clip but not these outlines.
            canvas.drawRoundRect(clipRect, topLeftRadius, topLeftRadius, shadowPaint);
        }
        canvas.clipPath(getPath());
        super.dispatchDraw(canvas);
        final Paint paint = this.strokePaint;
        final float strokeWidth = this.strokeWidth;
        final RectF rect = this.strokeRect;
        // The stroke is drawn only when a paint, a rectangle and a positive width are all present
        // and the view has a positive size; the rectangle is reset to the full bounds each time.
        if (paint != null && rect != null && strokeWidth > 0) {
            final float width = getWidth();
            final float height = getHeight();
            if (width > 0 && height > 0) {
                paint.setColor(strokeColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setAntiAlias(true);
                rect.set(0, 0, width, height);
                canvas.drawRoundRect(rect, topLeftRadius, topLeftRadius, paint);
            }
        }
        // Undoes the clip so drawing that follows this view is not limited by the rounded path.
        canvas.restoreToCount(saveCount);
    }
}
