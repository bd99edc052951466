/*
 * Converts packed colors between two RGB spaces with one 3x3 matrix built once in the constructor.
 * The constructor joins the source space's to-XYZ matrix with the destination's from-XYZ matrix,
 * adding chromatic adaptation when the two white points differ. convert then unpacks a color long,
 * linearizes each channel with the source transfer function, applies the matrix and re-encodes
 * with the destination transfer function.
 */
package graphics.color;

import colors.ColorFactory;

public final class AdaptedColorTransform extends ColorTransform {
    public final RgbSpace destination2;
    public final float[] m;
    public final RgbSpace source2;

    public AdaptedColorTransform(RgbSpace source2, RgbSpace destination2) {
        // The base fields hold destination2 as both source and destination, source2 as
        // intermediate and no scale; this class overrides convert, so it keeps its own matrix and
        // spaces in the fields below.
        super(destination2, source2, destination2, null);
        this.source2 = source2;
        this.destination2 = destination2;
        float[] adaptation = Adaptation.DEFAULT.matrix;
        ProgressCallback2 sourceWhite = source2.whitePoint;
        float[] sourceToXyz = source2.toXyzMatrix;
        ProgressCallback2 destinationWhite = destination2.whitePoint;
        float[] destinationFromXyz = destination2.fromXyzMatrix;
        float[] matrix;
        // With matching white points no adaptation is needed, and the matrix is simply destination
        // from-XYZ times source to-XYZ.
        if (MatchResultImpl.sameWhitePoint(sourceWhite, destinationWhite)) {
            matrix = MatchResultImpl.multiply(destinationFromXyz, sourceToXyz);
        } else {
            // Adapt both sides to the D50 white point before combining the matrices
            float[] sourceWhiteXyz = sourceWhite.toXyz();
            float[] destinationWhiteXyz = destinationWhite.toXyz();
            ProgressCallback2 d50 = MatchResultImpl.D50;
            // The source side is adapted only when its white differs from D50: the adaptation
            // matrix is multiplied by the source to-XYZ matrix.
            float[] sourceAdapted = !MatchResultImpl.sameWhitePoint(sourceWhite, d50)
                    ? MatchResultImpl.multiply(MatchResultImpl.chromaticAdaptation(adaptation, sourceWhiteXyz, new float[]{0.964212F, 1.0F, 0.825188F}), sourceToXyz)
                    : sourceToXyz;
            // The destination side mirrors this: its adapted to-XYZ matrix is inverted to act as
            // the from-XYZ step, or the stored from-XYZ matrix is used when its white is already
            // D50.
            matrix = MatchResultImpl.multiply(!MatchResultImpl.sameWhitePoint(destinationWhite, d50)
                    ? MatchResultImpl.inverse(MatchResultImpl.multiply(MatchResultImpl.chromaticAdaptation(adaptation, destinationWhiteXyz, new float[]{0.964212F, 1.0F, 0.825188F}), destination2.toXyzMatrix))
                    : destinationFromXyz, sourceAdapted);
        }
        this.m = matrix;
    }

    @Override
    public final long convert(long v0) {
        float red = colors.ColorLong.red(v0);
        float green = colors.ColorLong.green(v0);
        float blue = colors.ColorLong.blue(v0);
        // Alpha is carried through untouched; only the three color channels are converted.
        float alpha = colors.ColorLong.alpha(v0);
        DoubleTransfer toLinear = this.source2.toLinear;
        float linearRed = (float) toLinear.transform(red);
        float linearGreen = (float) toLinear.transform(green);
        float linearBlue = (float) toLinear.transform(blue);
        float[] fArr = this.m;
        // The matrix is read column-major, element index column*3+row, so output red is m[0]*r +
        // m[3]*g + m[6]*b.
        float f2 = fArr[0] * linearRed + fArr[3] * linearGreen + fArr[6] * linearBlue;
        float f3 = fArr[1] * linearRed + fArr[4] * linearGreen + fArr[7] * linearBlue;
        float f4 = fArr[2] * linearRed + fArr[5] * linearGreen + fArr[8] * linearBlue;
        RgbSpace target = this.destination2;
        return ColorFactory.create((float) target.fromLinear.transform(f2), (float) target.fromLinear.transform(f3), (float) target.fromLinear.transform(f4), alpha, target);
    }
}
