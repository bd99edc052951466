package matrix;

/**
 * A model transform: a translation and a uniform scale, made into {@link #matrix} by {@link #update()}.
 * The engine's worlds are drawn in world units as they are (no offset, scale 1) unless a screen moves them.
 */
public final class Transform {
    public final Matrix4 matrix = new Matrix4();
    public float x;
    public float y;
    public float z;
    public float scale = 1f;

    public Transform() {
        update();
    }

    /** Builds the matrix from the translation and scale. */
    public void update() {
        matrix.setIdentity();
        android.opengl.Matrix.translateM(matrix.values, 0, x, y, z);
        android.opengl.Matrix.scaleM(matrix.values, 0, scale, scale, scale);
    }
}
