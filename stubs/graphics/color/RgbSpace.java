package graphics.color;

/** Stand-in for the UI toolkit's RGB colour space under this name (no jar has it): its matrix to XYZ, white point and transfer functions. */
public class RgbSpace extends ColorSpace2 {
    public final float[] toXyzMatrix;
    public final float[] fromXyzMatrix;
    public final ProgressCallback2 whitePoint;
    public final DoubleTransfer toLinear;
    public final DoubleTransfer fromLinear;

    public RgbSpace(String name, float[] toXyzMatrix, ProgressCallback2 whitePoint, DoubleTransfer toLinear, DoubleTransfer fromLinear, int id) {
        super(name, ColorMath.RGB, id);
        this.toXyzMatrix = toXyzMatrix;
        this.fromXyzMatrix = MatchResultImpl.inverse(toXyzMatrix);
        this.whitePoint = whitePoint;
        this.toLinear = toLinear;
        this.fromLinear = fromLinear;
    }

    /**
     * Only id 0 counts as sRGB here, while the toolkit's Rgb also counts a space whose primaries,
     * white point, transfer functions and range match sRGB.
     */
    @Override
    public boolean isSrgb() {
        return id == 0;
    }

    /**
     * The range is fixed at 0 to 1 here, while the toolkit's Rgb takes each space's range when it
     * is built.
     */
    @Override
    public float minValue(int component) {
        return 0f;
    }

    @Override
    public float maxValue(int component) {
        return 1f;
    }

    @Override
    public long toXy(float red, float green, float blue) {
        float r = (float) toLinear.transform(red), g = (float) toLinear.transform(green), b = (float) toLinear.transform(blue);
        float[] m = toXyzMatrix;
        float x = m[0] * r + m[3] * g + m[6] * b;
        float y = m[1] * r + m[4] * g + m[7] * b;
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    @Override
    public float toZ(float red, float green, float blue) {
        float[] m = toXyzMatrix;
        return m[2] * (float) toLinear.transform(red) + m[5] * (float) toLinear.transform(green) + m[8] * (float) toLinear.transform(blue);
    }

    @Override
    public long fromXyza(float x, float y, float z, float alpha, ColorSpace2 colorSpace) {
        float[] m = fromXyzMatrix;
        float r = (float) fromLinear.transform(m[0] * x + m[3] * y + m[6] * z);
        float g = (float) fromLinear.transform(m[1] * x + m[4] * y + m[7] * z);
        float b = (float) fromLinear.transform(m[2] * x + m[5] * y + m[8] * z);
        return colors.ColorFactory.create(r, g, b, alpha, colorSpace);
    }
}
