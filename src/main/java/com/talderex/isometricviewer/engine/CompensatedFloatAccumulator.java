package com.talderex.isometricviewer.engine;

// Adds a double to a float and carries the rounding residual into the next call.
// The residual is dropped when the input is not the last returned value.
public final class CompensatedFloatAccumulator {
    public double compensation;
    /**
     * NaN equals nothing, so the first call always starts with zero compensation.
     */
    public float value = Float.NaN;

    public final float add(float value, double delta) {
        if (value != this.value) compensation = 0.0;
        if (delta == 0.0) return value;
        double d = (double) value + delta + compensation;
        float result = (float) d;
        // For example, 1.0f plus 1e-8 still rounds to 1.0f, and the 1e-8 is kept for the next
        // call.
        compensation = d - result;
        this.value = result;
        return result;
    }
}
