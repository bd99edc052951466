package matrix;

/** A 4x4 matrix of the engine's cameras, column-major in values as OpenGL reads it. */
public final class Matrix4 {
    public final float[] values = new float[16];

    /** Sets the element in column col and row row. */
    public void set(float value, int col, int row) {
        values[col * 4 + row] = value;
    }

    /** Sets the diagonal and zeroes the rest. */
    public void setDiagonal(float a, float b, float c, float d) {
        java.util.Arrays.fill(values, 0f);
        values[0] = a;
        values[5] = b;
        values[10] = c;
        values[15] = d;
    }

    public void setIdentity() {
        setDiagonal(1f, 1f, 1f, 1f);
    }

    /** this * other, as a new matrix. */
    public Matrix4 multiply(Matrix4 other) {
        Matrix4 result = new Matrix4();
        android.opengl.Matrix.multiplyMM(result.values, 0, values, 0, other.values, 0);
        return result;
    }
}
