package app.core;

/** Stand-in for the animation library's one-value spring spec (not in the tree): its value and the threshold it settles within. */
public final class ComponentSpringSpec implements ComponentSpec {
    public final float value;
    public final float visibilityThreshold;

    public ComponentSpringSpec(float value, float visibilityThreshold) {
        this.value = value;
        this.visibilityThreshold = visibilityThreshold;
    }
}
