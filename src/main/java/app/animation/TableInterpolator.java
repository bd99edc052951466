/*
 * Clamps inputs at or below 0 and at or above 1, then finds the segment of an evenly spaced sample
 * table that holds the input and passes that segment's two samples and the fraction within it to a
 * helper.
 */
package app.animation;

import android.view.animation.Interpolator;

/**
 * An interpolator based on a lookup table.
 */
public abstract class TableInterpolator implements Interpolator {
    public final float[] values;
    public final float stepOffset;

    public TableInterpolator(float[] values) {
        this.values = values;
        stepOffset = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }
        // With 5 samples and input 0.6, position is 2, quantized is 0.5 and weight is 0.4.
        int position = Math.min((int)(input * (values.length - 1)), values.length - 2);
        float quantized = position * stepOffset;
        float diff = input - quantized;
        float weight = diff / stepOffset;

        return hg.a_2.a(values[position + 1], values[position], weight, values[position]);
    }
}
