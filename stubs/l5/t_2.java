package l5;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/** Stand-in (media player utilities under a shrunk name no jar has): h clamps, e divides rounding up, b finds the first later time, C inflates a buffer's remaining bytes into another. */
public final class t_2 {
    private t_2() {}

    /** The device's SDK level (app.media.AudioPassthroughFilter). */
    public static final int a = android.os.Build.VERSION.SDK_INT;

    public static int h(int value, int min, int max) { return Math.max(min, Math.min(value, max)); }

    public static int e(int numerator, int denominator) { return (numerator + denominator - 1) / denominator; }

    /** The first index whose value is after value (or at it, when inclusive); the length when there is none. */
    public static int b(long[] values, long value, boolean inclusive) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] > value || (inclusive && values[i] == value)) return i;
        }
        return values.length;
    }

    public static boolean C(m_2 input, m_2 output, Inflater inflater) {
        if (input.a() <= 0) return false;
        if (output.a.length < input.a()) output.a = new byte[2 * input.a()];
        inflater.setInput(input.a, input.b, input.a());
        try {
            int size = 0;
            while (true) {
                size += inflater.inflate(output.a, size, output.a.length - size);
                if (inflater.finished()) {
                    output.b = 0;
                    output.c = size;
                    return true;
                }
                if (inflater.needsDictionary() || inflater.needsInput()) return false;
                if (size == output.a.length) output.a = java.util.Arrays.copyOf(output.a, output.a.length * 2);
            }
        } catch (DataFormatException e) {
            return false;
        } finally {
            inflater.reset();
        }
    }
}
