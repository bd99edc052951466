package graphics.color;

/** Stand-in for the UI toolkit's colour space helpers under this name (no jar has it): 3x3 column-major matrices and the chromatic adaptation to D50. */
public final class MatchResultImpl {
    public static final ProgressCallback2 D50 = new ProgressCallback2(0.34567f, 0.3585f);
    public static final float[] D50_XYZ = {0.964212f, 1.0f, 0.825188f};

    private MatchResultImpl() {}

    public static boolean sameWhitePoint(ProgressCallback2 a, ProgressCallback2 b) {
        return a == b || (Math.abs(a.x - b.x) < 1e-3f && Math.abs(a.y - b.y) < 1e-3f);
    }

    public static float[] multiply(float[] a, float[] b) {
        float[] r = new float[9];
        for (int column = 0; column < 3; column++) {
            for (int row = 0; row < 3; row++) {
                r[row + 3 * column] = a[row] * b[3 * column] + a[row + 3] * b[3 * column + 1] + a[row + 6] * b[3 * column + 2];
            }
        }
        return r;
    }

    public static float[] inverse(float[] m) {
        float a = m[0], b = m[3], c = m[6], d = m[1], e = m[4], f = m[7], g = m[2], h = m[5], i = m[8];
        float xa = e * i - f * h, xb = f * g - d * i, xc = d * h - e * g;
        float det = a * xa + b * xb + c * xc;
        return new float[]{
                xa / det, xb / det, xc / det,
                (c * h - b * i) / det, (a * i - c * g) / det, (b * g - a * h) / det,
                (b * f - c * e) / det, (c * d - a * f) / det, (a * e - b * d) / det};
    }

    /** The matrix that adapts XYZ under the white [sourceWhite] to [destinationWhite] through the cone responses of [matrix]. */
    public static float[] chromaticAdaptation(float[] matrix, float[] sourceWhite, float[] destinationWhite) {
        float[] source = apply(matrix, sourceWhite);
        float[] destination = apply(matrix, destinationWhite);
        float[] scale = {destination[0] / source[0], 0, 0, 0, destination[1] / source[1], 0, 0, 0, destination[2] / source[2]};
        return multiply(inverse(matrix), multiply(scale, matrix));
    }

    /** An RGB space adapted to the D50 white point (any other space as it is). */
    public static ColorSpace2 adapt(ColorSpace2 space) {
        if (!(space instanceof RgbSpace)) {
            return space;
        }
        RgbSpace rgb = (RgbSpace) space;
        if (sameWhitePoint(rgb.whitePoint, D50)) {
            return rgb;
        }
        float[] adaptation = chromaticAdaptation(Adaptation.DEFAULT.matrix, rgb.whitePoint.toXyz(), D50_XYZ);
        return new RgbSpace(rgb.name, multiply(adaptation, rgb.toXyzMatrix), D50, rgb.toLinear, rgb.fromLinear, rgb.id);
    }

    private static float[] apply(float[] m, float[] v) {
        return new float[]{
                m[0] * v[0] + m[3] * v[1] + m[6] * v[2],
                m[1] * v[0] + m[4] * v[1] + m[7] * v[2],
                m[2] * v[0] + m[5] * v[1] + m[8] * v[2]};
    }
}
