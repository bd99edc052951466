package app.core;

/** Stand-in for the animation library's one-value spring spec under this name (not in the tree): its value and threshold. */
public final class FloatRange implements Holder {
    public final float value;
    public final float visibilityThreshold;

    public FloatRange(float value, float visibilityThreshold) {
        this.value = value;
        this.visibilityThreshold = visibilityThreshold;
    }
}
