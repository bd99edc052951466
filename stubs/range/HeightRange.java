package range;

/** Stand-in for a library's float range under a renamed name (not in the tree): its lower and upper bound. */
public final class HeightRange {
    public final float lower;
    public final float upper;

    public HeightRange(float lower, float upper) {
        this.lower = lower;
        this.upper = upper;
    }
}
