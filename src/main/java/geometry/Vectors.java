package geometry;

import vector.Vector3;

/** Vector helpers of the engine's cameras. */
public final class Vectors {
    private Vectors() {
    }

    /** The vector scaled to length 1, as a new vector; a zero vector gives NaN components. */
    public static Vector3 normalize(Vector3 v) {
        float[] a = v.values;
        float length = (float) Math.sqrt(a[0] * a[0] + a[1] * a[1] + a[2] * a[2]);
        return new Vector3(a[0] / length, a[1] / length, a[2] / length);
    }
}
