package graphics.color;

/**
 * Stand-in for the UI toolkit's colour spaces under this name (no jar has it): sRGB (id 0), CIE XYZ (id 1), and the
 * BT.2020 primaries with the hybrid log-gamma (CURVE: a, b, c) and perceptual quantizer (ALT_CURVE: m1, m2, c1, c2, c3)
 * transfer curves.
 */
public final class ActionRequest {
    public static final float[] PRIMARIES = {0.708f, 0.292f, 0.170f, 0.797f, 0.131f, 0.046f};
    public static final double[] CURVE = {0.17883277, 0.28466892, 0.55991073};
    public static final double[] ALT_CURVE = {0.1593017578125, 78.84375, 0.8359375, 18.8515625, 18.6875};

    public static final RgbSpace SRGB = new RgbSpace("sRGB IEC61966-2.1",
            new float[]{0.4124564f, 0.2126729f, 0.0193339f, 0.3575761f, 0.7151522f, 0.119192f, 0.1804375f, 0.072175f, 0.9503041f},
            new ProgressCallback2(0.31271f, 0.32902f),
            x -> x >= 0.04045 ? Math.pow((x + 0.055) / 1.055, 2.4) : x / 12.92,
            x -> x >= 0.0031308 ? 1.055 * Math.pow(x, 1 / 2.4) - 0.055 : 12.92 * x,
            0);
    public static final XyzSpace XYZ = new XyzSpace("Generic XYZ", 1);

    private ActionRequest() {}

    /** The hybrid log-gamma signal to linear light (0 to 1), odd-symmetric. */
    public static double curveToLinear(double[] curve, double x) {
        double e = Math.abs(x);
        double linear = e <= 0.5 ? e * e / 3.0 : (Math.exp((e - curve[2]) / curve[0]) + curve[1]) / 12.0;
        return Math.copySign(linear, x);
    }

    /** Linear light (0 to 1) to the hybrid log-gamma signal, odd-symmetric. */
    public static double curveFromLinear(double[] curve, double x) {
        double e = Math.abs(x);
        double signal = e <= 1.0 / 12.0 ? Math.sqrt(3.0 * e) : curve[0] * Math.log(12.0 * e - curve[1]) + curve[2];
        return Math.copySign(signal, x);
    }

    /** The perceptual quantizer signal to linear light (0 to 1), odd-symmetric. */
    public static double altCurveToLinear(double[] curve, double x) {
        double p = Math.pow(Math.abs(x), 1.0 / curve[1]);
        double linear = Math.pow(Math.max(p - curve[2], 0.0) / (curve[3] - curve[4] * p), 1.0 / curve[0]);
        return Math.copySign(linear, x);
    }

    /** Linear light (0 to 1) to the perceptual quantizer signal, odd-symmetric. */
    public static double altCurveFromLinear(double[] curve, double x) {
        double p = Math.pow(Math.abs(x), curve[0]);
        double signal = Math.pow((curve[2] + curve[3] * p) / (1.0 + curve[4] * p), curve[1]);
        return Math.copySign(signal, x);
    }
}
