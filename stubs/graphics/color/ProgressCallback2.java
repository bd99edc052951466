package graphics.color;

/** Stand-in for the UI toolkit's white point under this name (no jar has it): its chromaticity x and y. */
public final class ProgressCallback2 {
    public final float x;
    public final float y;

    public ProgressCallback2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** The white point in XYZ with Y = 1. */
    public float[] toXyz() {
        return new float[]{x / y, 1.0f, (1.0f - x - y) / y};
    }
}
