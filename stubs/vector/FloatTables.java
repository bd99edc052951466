package vector;

import java.math.BigInteger;

/**
 * Stand-in for the vector path parser's number tables under this name (internal to Compose): the powers of ten that a
 * float takes exactly, and for each decimal exponent q from -325 to 308 (index q + 325) the top 64 bits of 10^q,
 * normalized so that the highest bit is set, computed here.
 */
public final class FloatTables {
    public static final float[] POWERS_OF_TEN = {1e0f, 1e1f, 1e2f, 1e3f, 1e4f, 1e5f, 1e6f, 1e7f, 1e8f, 1e9f, 1e10f};
    public static final long[] MANTISSA_TABLE = new long[325 + 309];

    static {
        BigInteger ten = BigInteger.TEN;
        for (int q = -325; q <= 308; q++) {
            BigInteger value;
            if (q >= 0) {
                value = ten.pow(q);
            } else {
                // 2^k / 10^-q with k large enough to keep more than 64 significant bits
                BigInteger denominator = ten.pow(-q);
                value = BigInteger.ONE.shiftLeft(denominator.bitLength() + 127).divide(denominator);
            }
            int shift = value.bitLength() - 64;
            MANTISSA_TABLE[q + 325] = (shift >= 0 ? value.shiftRight(shift) : value.shiftLeft(-shift)).longValue();
        }
    }

    private FloatTables() {}
}
