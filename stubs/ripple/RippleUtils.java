package ripple;

import node.DrawScope;

/** Stand-in for the design library's ripple radius helper under this name (no jar has it): a bounded ripple reaches the corners, an unbounded one the larger side's half plus EXTRA_RADIUS dp. */
public final class RippleUtils {
    public static final float EXTRA_RADIUS = 10f;

    private RippleUtils() {}

    public static float computeRippleRadius(DrawScope scope, boolean bounded, long size) {
        float width = Float.intBitsToFloat((int) (size >>> 32));
        float height = Float.intBitsToFloat((int) size);
        float radius = (float) Math.hypot(width, height) / 2f;
        return bounded ? radius : radius + scope.toPx(EXTRA_RADIUS);
    }
}
