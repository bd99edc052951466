/*
 * Converts packed colors from one space to another through XYZ, optionally scaling XYZ by a
 * white-point ratio. The three-argument constructor replaces RGB spaces with adapted versions and
 * computes that ratio; convert reads XYZ from the intermediate space and hands it to the
 * destination.
 */
package graphics.color;

public class ColorTransform {
    public final ColorSpace2 destination;
    public final ColorSpace2 intermediate;
    public final float[] scale;
    public final ColorSpace2 source;

    public ColorTransform(ColorSpace2 from, ColorSpace2 to, int intent) {
        // The stored source is the target space, the intermediate is the adapted from space and
        // the destination is the adapted to space.
        this(to, adaptedSpace(from), adaptedSpace(to), scaleFor(from, to, intent));
    }

    public ColorTransform(ColorSpace2 source, ColorSpace2 intermediate, ColorSpace2 destination, float[] scale) {
        this.source = source;
        this.intermediate = intermediate;
        this.destination = destination;
        this.scale = scale;
    }

    private static ColorSpace2 adaptedSpace(ColorSpace2 space) {
        return ColorMath.same(space.model, ColorMath.RGB) ? MatchResultImpl.adapt(space) : space;
    }

    // Only for intent 3 and when exactly one of the two spaces uses the RGB model
    private static float[] scaleFor(ColorSpace2 from, ColorSpace2 to, int intent) {
        if (intent != 3) {
            return null;
        }
        boolean fromRgb = ColorMath.same(from.model, ColorMath.RGB);
        boolean toRgb = ColorMath.same(to.model, ColorMath.RGB);
        // True only when exactly one space is RGB: if from is RGB the scale is its white over
        // D50_XYZ, and if to is RGB it is D50_XYZ over that space's white.
        if ((!fromRgb || !toRgb) && (fromRgb || toRgb)) {
            ProgressCallback2 whitePoint = ((RgbSpace) (!fromRgb ? to : from)).whitePoint;
            float[] reference = MatchResultImpl.D50_XYZ;
            float[] numerator;
            if (fromRgb) {
                numerator = whitePoint.toXyz();
            } else {
                numerator = reference;
            }
            if (toRgb) {
                reference = whitePoint.toXyz();
            }
            return new float[]{numerator[0] / reference[0], numerator[1] / reference[1], numerator[2] / reference[2]};
        }
        return null;
    }

    public long convert(long v) {
        float red = colors.ColorLong.red(v);
        float green = colors.ColorLong.green(v);
        float blue = colors.ColorLong.blue(v);
        float alpha = colors.ColorLong.alpha(v);
        ColorSpace2 space = this.intermediate;
        // x and y come back as two float bit patterns packed into one long
        long xy = space.toXy(red, green, blue);
        // The high 32 bits carry x and the low 32 bits carry y.
        float x = Float.intBitsToFloat((int) (xy >> 32));
        float y = Float.intBitsToFloat((int) (xy & 0xffffffffL));
        float z = space.toZ(red, green, blue);
        float[] fArr = this.scale;
        if (fArr != null) {
            x *= fArr[0];
            y *= fArr[1];
            z *= fArr[2];
        }
        // The destination builds the result from the possibly scaled XYZ, receiving the stored
        // source space as its colorSpace argument.
        return this.destination.fromXyza(x, y, z, alpha, this.source);
    }
}
