package culling;

import com.talderex.isometricviewer.engine.BoundingBox;
import matrix.Matrix4;

/** The view frustum of a view-projection matrix, for culling chunk boxes. */
public final class Frustum {
    /** Six planes (left, right, bottom, top, near, far) of a, b, c, d with ax + by + cz + d >= 0 inside. */
    private final float[] planes = new float[24];

    /** Takes the planes from a column-major view-projection matrix (Gribb and Hartmann). */
    public void update(Matrix4 viewProjection) {
        float[] m = viewProjection.values;
        for (int i = 0; i < 6; i++) {
            int row = i / 2;
            float sign = i % 2 == 0 ? 1f : -1f;
            for (int col = 0; col < 4; col++) {
                planes[i * 4 + col] = m[col * 4 + 3] + sign * m[col * 4 + row];
            }
        }
    }

    /** False only when the box lies wholly outside one plane. */
    public boolean intersects(BoundingBox box) {
        for (int i = 0; i < 6; i++) {
            float a = planes[i * 4], b = planes[i * 4 + 1], c = planes[i * 4 + 2], d = planes[i * 4 + 3];
            float x = a >= 0 ? box.maxX : box.minX;
            float y = b >= 0 ? box.maxY : box.minY;
            float z = c >= 0 ? box.maxZ : box.minZ;
            if (a * x + b * y + c * z + d < 0) return false;
        }
        return true;
    }
}
