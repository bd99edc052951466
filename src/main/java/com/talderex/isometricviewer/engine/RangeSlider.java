/*
 * Abstract view holding a two-handle numeric range: bounds minValue..maxValue and a selection
 * bottomValue..topValue kept inside them. clampRange turns raw bounds into finite ones, and
 * setRange and setValues re-clamp the selection against them. moveThumb steps one handle by one
 * whole unit. Changes are reported through onRangeChanged, onRangeDragStarted and onRangeReleased,
 * with activePointerId showing whether a pointer currently owns a handle.
 */
package com.talderex.isometricviewer.engine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.buildings.NoTintDrawableWrapper;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.math.MathKt;
import notifications.MathUtils;

public abstract class RangeSlider extends View {
    /**
     * When set, getHandleHalfHeight switches to a fixed 23dp half height instead of the size
     * derived from handleSize.
     */
    public Drawable gameThumb;
    public Drawable gameThumbPressed;
    public int gameTextColor;
    public Function1 labelFormatter;
    public Function3 onRangeChanged;
    public Function0 onRangeDragStarted;
    public Function2 onRangeReleased;
    public final float density;
    /**
     * Default bounds are -64 to 320. clampRange uses these same numbers as fallbacks for bad
     * input.
     */
    public float minValue = -64.0f;
    public float maxValue = 320.0f;
    /**
     * The selection starts out spanning the whole default range.
     */
    public float bottomValue = -64.0f;
    public float topValue = 320.0f;
    /**
     * -1 means no pointer is tracking a handle. moveThumb does nothing while this holds any other
     * value.
     */
    public int activePointerId = -1;
    public final float minHandleHeight;
    public final float handleSize;

    public RangeSlider(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        this.density = density;
        // -1 as an ARGB int is opaque white.
        this.gameTextColor = -1;
        new Paint();
        float strokeWidth = density * 4.0f;
        Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(Color.parseColor("#52606B"));
        barPaint.setStrokeWidth(strokeWidth);
        Paint.Cap cap = Paint.Cap.ROUND;
        barPaint.setStrokeCap(cap);
        Paint activeBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activeBarPaint.setColor(Color.parseColor("#4CAF50"));
        activeBarPaint.setStrokeWidth(strokeWidth);
        activeBarPaint.setStrokeCap(cap);
        new Paint(Paint.ANTI_ALIAS_FLAG).setColor(Color.parseColor("#4CAF50"));
        new Paint(Paint.ANTI_ALIAS_FLAG).setColor(Color.parseColor("#388E3C"));
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(-1);
        // In sp, so the 14sp label follows the user's font scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0f, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Both sizes are stored in pixels: 10dp and 28dp multiplied by the display density once,
        // at construction.
        this.minHandleHeight = density * 10.0f;
        this.handleSize = density * 28.0f;
        this.activePointerId = -1;
    }

    /**
     * Returns a finite (min, max) pair. A non-finite min becomes -64. A non-finite max, or one not
     * above min, becomes min + 1, except that max becomes 320 when adding 1 does not change min.
     * Examples: (10, 5) gives (10, 11); (NaN, 100) gives (-64, 100).
     */
    public static Pair clampRange(float requestedMin, float requestedMax) {
        Float boxedMin = requestedMin;
        // The negated <= test is false for NaN as well as for both infinities, so all three are
        // treated as missing.
        if (!(Math.abs(requestedMin) <= Float.MAX_VALUE)) {
            boxedMin = null;
        }
        float min = boxedMin != null ? boxedMin.floatValue() : -64.0f;
        Float boxedMax = requestedMax;
        if (!(Math.abs(requestedMax) <= Float.MAX_VALUE) || !(requestedMax > min)) {
            boxedMax = null;
        }
        float max;
        if (boxedMax != null) {
            max = boxedMax.floatValue();
        } else {
            float next = min + 1.0f;
            Float boxedNext = null;
            if (Math.abs(next) <= Float.MAX_VALUE && next > min) {
                boxedNext = next;
            }
            max = boxedNext != null ? boxedNext.floatValue() : 320.0f;
        }
        return new Pair(Float.valueOf(min), Float.valueOf(max));
    }

    public static Pair currentRange(RangeSlider slider) {
        // The bounds are re-sanitized on every read, because setMinValue and setMaxValue store any
        // float, including NaN, without checking.
        return clampRange(slider.minValue, slider.maxValue);
    }

    /**
     * Half the touch height of a handle in pixels. It is 23dp when a game thumb is set; otherwise
     * it is the larger of 10dp and half of 28dp, which is 14dp.
     */
    private float getHandleHalfHeight() {
        if (this.gameThumb != null) {
            return 23.0f * this.density;
        }
        return Math.max(this.minHandleHeight, this.handleSize / 2.0f);
    }

    /**
     * Rounds to the nearest int through MathKt.roundToInt and substitutes fallback when value is
     * NaN or infinite. For example, (2.5f, 0) gives 3 and (NaN, 7) gives 7. If fallback is NaN as
     * well, roundToInt throws.
     */
    public static int roundValue(float value, float fallback) {
        Float boxed = value;
        if (!(Math.abs(value) <= Float.MAX_VALUE)) {
            boxed = null;
        }
        return MathKt.roundToInt(boxed != null ? boxed.floatValue() : fallback);
    }

    /**
     * Applies sanitized bounds and then pulls the current bottom and top inside them. Unlike
     * setValues, it fires no callback.
     */
    public final void setRange(float requestedMin, float requestedMax) {
        Pair clamped = clampRange(requestedMin, requestedMax);
        float min = ((Number) clamped.getFirst()).floatValue();
        float max = ((Number) clamped.getSecond()).floatValue();
        this.minValue = min;
        this.maxValue = max;
        this.bottomValue = MathUtils.clampFloat(this.bottomValue, min, max);
        this.topValue = MathUtils.clampFloat(this.topValue, this.minValue, this.maxValue);
        // invalidate schedules a redraw so the handles reflect the new bounds.
        invalidate();
    }

    /**
     * Switches to game-styled drawables and text color and redraws. A non-null thumb also changes
     * the handle half height.
     */
    public final void setThumbs(NoTintDrawableWrapper background, NoTintDrawableWrapper thumb, NoTintDrawableWrapper pressedThumb, int textColor) {
        setBackground(background);
        this.gameThumb = thumb;
        this.gameThumbPressed = pressedThumb;
        this.gameTextColor = textColor;
        invalidate();
    }

    /**
     * Re-sanitizes the bounds, then clamps bottom into [min, max] and top into [bottom, max], so
     * top cannot end below bottom.
     */
    public final void setValues(float requestedBottom, float requestedTop, boolean notify) {
        Pair range = currentRange(this);
        float min = ((Number) range.getFirst()).floatValue();
        float max = ((Number) range.getSecond()).floatValue();
        this.minValue = min;
        this.maxValue = max;
        Float bottom = requestedBottom;
        if (!(Math.abs(requestedBottom) <= Float.MAX_VALUE)) {
            bottom = null;
        }
        // A non-finite request falls back to the matching range end. With bounds -64..320,
        // setValues(400, 10) leaves both handles at 320, because top is clamped into [320, 320].
        this.bottomValue = MathUtils.clampFloat(bottom != null ? bottom.floatValue() : min, min, max);
        Float top = requestedTop;
        if (!(Math.abs(requestedTop) <= Float.MAX_VALUE)) {
            top = null;
        }
        this.topValue = MathUtils.clampFloat(top != null ? top.floatValue() : max, this.bottomValue, max);
        invalidate();
        // With notify set, the rounded values are reported with FALSE as the third argument.
        // moveThumb calls with notify off and reports TRUE itself.
        if (notify) {
            Function3 rangeCallback = this.onRangeChanged;
            if (rangeCallback != null) {
                int roundedBottom = roundValue(this.bottomValue, min);
                int roundedTop = roundValue(this.topValue, max);
                rangeCallback.invoke(Integer.valueOf(roundedBottom), Integer.valueOf(roundedTop), Boolean.FALSE);
            }
        }
    }

    public final int getActivePointerId() {
        return this.activePointerId;
    }

    public final float getBottomValue() {
        return this.bottomValue;
    }

    public final int getGameTextColor() {
        return this.gameTextColor;
    }

    public final Drawable getGameThumb() {
        return this.gameThumb;
    }

    public final Drawable getGameThumbPressed() {
        return this.gameThumbPressed;
    }

    public final Function1 getLabelFormatter() {
        return this.labelFormatter;
    }

    public final float getMaxValue() {
        return this.maxValue;
    }

    public final float getMinValue() {
        return this.minValue;
    }

    public final Function3 getOnRangeChanged() {
        return this.onRangeChanged;
    }

    public final Function0 getOnRangeDragStarted() {
        return this.onRangeDragStarted;
    }

    public final Function2 getOnRangeReleased() {
        return this.onRangeReleased;
    }

    public final float getTopValue() {
        return this.topValue;
    }

    /**
     * Steps the bottom handle, or the top handle when top is true, by exactly one whole unit. It
     * is ignored when the view is disabled, while a pointer holds a handle, or when direction is
     * not -1 or 1.
     */
    public final void moveThumb(int direction, boolean top) {
        if (!isEnabled() || this.activePointerId != -1 || (direction != -1 && direction != 1)) {
            return;
        }
        // onRangeDragStarted fires before the change check, so it also fires when the step turns
        // out to change nothing.
        Function0 dragStarted = this.onRangeDragStarted;
        if (dragStarted != null) {
            dragStarted.invoke();
        }
        Pair range = currentRange(this);
        float min = ((Number) range.getFirst()).floatValue();
        float max = ((Number) range.getSecond()).floatValue();
        int roundedBottom = roundValue(this.bottomValue, min);
        int roundedTop = roundValue(this.topValue, max);
        // Adding in long avoids int overflow before clamping. Bottom stays between rounded min and
        // rounded top, and top between rounded bottom and rounded max, so the handles may meet but
        // never cross. Example: bottom 10, top 10, direction 1 on bottom gives 11, which clamps
        // back to 10, so the method returns without a value callback.
        int newBottom = !top ? (int) MathUtils.clampLong((long) roundedBottom + direction, roundValue(min, min), roundedTop) : roundedBottom;
        int newTop = !top ? roundedTop : (int) MathUtils.clampLong((long) roundedTop + direction, roundedBottom, roundValue(max, max));
        if (newBottom == roundedBottom && newTop == roundedTop) {
            return;
        }
        // notify is false here so the change is reported once below, flagged TRUE, followed by
        // onRangeReleased with the same two values.
        setValues(newBottom, newTop, false);
        Function3 rangeCallback = this.onRangeChanged;
        if (rangeCallback != null) {
            rangeCallback.invoke(Integer.valueOf(newBottom), Integer.valueOf(newTop), Boolean.TRUE);
        }
        Function2 released = this.onRangeReleased;
        if (released != null) {
            released.invoke(Integer.valueOf(newBottom), Integer.valueOf(newTop));
        }
    }

    public final void setActivePointerId(int value) {
        this.activePointerId = value;
    }

    /**
     * Stores the value unchecked and without a redraw. Bottom can sit above top or outside the
     * bounds until setValues or setRange runs.
     */
    public final void setBottomValue(float value) {
        this.bottomValue = value;
    }

    public final void setGameTextColor(int value) {
        this.gameTextColor = value;
    }

    public final void setGameThumb(Drawable drawable) {
        this.gameThumb = drawable;
    }

    public final void setGameThumbPressed(Drawable drawable) {
        this.gameThumbPressed = drawable;
    }

    public final void setLabelFormatter(Function1 callback1) {
        this.labelFormatter = callback1;
    }

    /**
     * Stores the bound unchecked. currentRange sanitizes it the next time setValues or moveThumb
     * reads the range.
     */
    public final void setMaxValue(float value) {
        this.maxValue = value;
    }

    public final void setMinValue(float value) {
        this.minValue = value;
    }

    public final void setOnRangeChanged(Function3 rangeCallback) {
        this.onRangeChanged = rangeCallback;
    }

    public final void setOnRangeDragStarted(Function0 callback2) {
        this.onRangeDragStarted = callback2;
    }

    public final void setOnRangeReleased(Function2 suspendFunction) {
        this.onRangeReleased = suspendFunction;
    }

    public final void setTopValue(float value) {
        this.topValue = value;
    }
}
