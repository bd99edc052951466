package vector;

/** A 3D vector of the engine's cameras; values holds x, y and z. */
public final class Vector3 {
    public final float[] values;

    public Vector3() {
        this(0f, 0f, 0f);
    }

    public Vector3(float x, float y, float z) {
        values = new float[] {x, y, z};
    }

    /** this x other, as a new vector. */
    public Vector3 cross(Vector3 other) {
        float[] a = values;
        float[] b = other.values;
        return new Vector3(a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]);
    }
}
