package graphics.color;

/** Stand-in for the UI toolkit's XYZ colour space under this name (no jar has it): components are X, Y and Z themselves. */
public final class XyzSpace extends ColorSpace2 {
    public XyzSpace(String name, int id) {
        super(name, ColorMath.XYZ, id);
    }

    @Override
    public float minValue(int component) {
        return -2f;
    }

    @Override
    public float maxValue(int component) {
        return 2f;
    }

    @Override
    public long toXy(float red, float green, float blue) {
        return ((long) Float.floatToRawIntBits(red) << 32) | (Float.floatToRawIntBits(green) & 0xffffffffL);
    }

    @Override
    public float toZ(float red, float green, float blue) {
        return blue;
    }

    @Override
    public long fromXyza(float x, float y, float z, float alpha, ColorSpace2 colorSpace) {
        return colors.ColorFactory.create(x, y, z, alpha, colorSpace);
    }
}
