package app.core;

/** Stand-in for the animation library's vector of values under this name (not in the tree): its components. */
public final class ComponentVector {
    private final float[] values;

    public ComponentVector(float... values) {
        this.values = values;
    }

    public int getSize() {
        return values.length;
    }

    public float getComponent(int index) {
        return values[index];
    }
}
