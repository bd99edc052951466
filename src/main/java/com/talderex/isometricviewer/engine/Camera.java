/*
 * Holds a camera's position, yaw and pitch and turns them into a view matrix and a perspective or
 * orthographic projection matrix, with handedness and depth range taken from Config.projection and
 * Config.depth. Angle changes go through updateDirection, which clamps pitch, recomputes direction
 * and up, and rebuilds the view. setPosition and pan only move the position, so updateView must
 * follow them, and updateProjection must follow any change to the projection settings. The matrix
 * getters write projection times view, optionally times a model matrix, into one shared direct
 * buffer, so each result is overwritten by the next call.
 */
package com.talderex.isometricviewer.engine;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Optional;

import geometry.Vectors;
import matrix.Matrix4;
import projection.Config;
import vector.Vector3;

public final class Camera {
    volatile public static float scale = 1f/4f;

    /**
     * Replaced, not modified, by updateProjection; it stays a plain new Matrix4 until that is
     * first called.
     */
    public Matrix4 projection = new Matrix4();
    /**
     * Replaced with a new matrix on each updateView, so a reference taken earlier keeps the old
     * view.
     */
    public Matrix4 view = new Matrix4();
    /**
     * Final; setPosition and pan change its values array in place.
     */
    public final Vector3 position = new Vector3();

    public final CompensatedFloatAccumulator panState = new CompensatedFloatAccumulator();
    public final CompensatedFloatAccumulator zoomState = new CompensatedFloatAccumulator();
    public final CompensatedFloatAccumulator tiltState = new CompensatedFloatAccumulator();

    public boolean dirty;

    /**
     * Degrees; yaw 0 faces +x and yaw 90 faces +z, while pitch raises or lowers the view toward y.
     */
    public float yaw = 180;
    /**
     * Kept within [-90, 89.9] by updateDirection, which writes the clamped value back to this
     * field.
     */
    public float pitch = -30;
    /**
     * Used only by the perspective projection; the orthographic one uses fixed depth scales.
     */
    public float nearPlane = 10f;
    public float farPlane = 50000f;

    public float fovDegrees = 67f;
    public float aspect = 1f;

    /**
     * Unit view direction, recomputed from yaw and pitch by updateDirection.
     */
    public Vector3 direction = new Vector3(0, 0, -1);
    public Vector3 up = new Vector3(0, 1, 0);

    /**
     * Half the visible height in orthographic mode; null, NaN, infinite or non-positive values
     * fall back to half the camera's y.
     */
    public Float orthoHeight;
    public boolean orthographic;

    /**
     * Direct, native-order float buffer with four bytes per matrix value, shared by toBuffer,
     * combine and getMatrixBuffer; each of them leaves its position at 0 after writing.
     */
    public final FloatBuffer buffer;

    {
        // Runs after the field initializers, so projection and view already exist; it seeds the
        // buffer with their product and then builds the first direction, up and view from the
        // default angles.
        float[] b = projection.multiply(view).values;
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(b.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer fb = byteBuffer.asFloatBuffer();
        fb.put(b);
        fb.position(0);
        this.buffer = fb;

        updateDirection();
    }

    /**
     * Puts without rewinding first, relying on every writer to leave the position at 0; the shared
     * buffer is returned, so it must be used before the next call.
     */
    public FloatBuffer toBuffer(Matrix4 m) {
        float[] b = projection.multiply(view).multiply(m).values;
        FloatBuffer fb = this.buffer;
        fb.put(b);
        fb.position(0);
        return fb;
    }

    /** projection * view * the model transform's matrix, in the shared buffer (see toBuffer). */
    public FloatBuffer combine(matrix.Transform transform) {
        return toBuffer(transform.matrix);
    }

    /** projection * view in the camera's buffer (at position 0), for shaders that take the camera's matrix as is. */
    public FloatBuffer getMatrixBuffer() {
        FloatBuffer fb = this.buffer;
        fb.position(0);
        fb.put(projection.multiply(view).values);
        fb.position(0);
        return fb;
    }

    /** projection * view * model (an object's own transform), as a new matrix; model is left as it is. */
    public Matrix4 computeViewProjection(Matrix4 model) {
        return projection.multiply(view).multiply(model);
    }

    /**
     * Pitch -90 selects the straight-down branch of updateDirection, where up follows the yaw;
     * that call also rebuilds the view.
     */
    public void setTopDownHeight(float height) {
        float[] pos = position.values;
        pos[1] = height;
        yaw = 180f;
        pitch = -90f;
        updateDirection();
        updateView();
    }

    /**
     * Rebuilds direction, up and view, but not the projection.
     */
    public void setAngles(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
        updateDirection();
    }

    /**
     * Leaves view stale until updateView is called.
     */
    public void setPosition(float x, float y, float z) {
        float[] pos = position.values;
        pos[0] = x;
        pos[1] = y;
        pos[2] = z;
    }

    public void pan(float localX, float localZ) {
        float[] pos = position.values;
        // higher camera moves faster
        float scale = pos[1] / 800f;

        float[] right = Vectors.normalize(direction.cross(up)).values;
        float[] down = {0f, -1f, 0f};

        // ground-plane forward vector: right x down
        float[] cross = new float[3];
        cross[0] = right[1] * down[2] - down[1] * right[2];
        cross[1] = right[2] * down[0] - down[2] * right[0];
        cross[2] = right[0] * down[1] - down[0] * right[1];

        // Rescaled to unit length so forward movement runs at the same speed as sideways movement.
        float inverseLength = 1f / (float) Math.sqrt(cross[0] * cross[0] + cross[1] * cross[1] + cross[2] * cross[2]);
        float[] forward = new float[3];
        forward[0] = cross[0] * inverseLength;
        forward[1] = cross[1] * inverseLength;
        forward[2] = cross[2] * inverseLength;

        // Only x and z change, so panning never alters height; the offset is subtracted, which
        // moves the camera opposite to the input.
        pos[0] -= (right[0] * localX + forward[0] * localZ) * scale;
        pos[2] -= (right[2] * localX + forward[2] * localZ) * scale;
    }

    public void updateDirection() {
        // The clamp is asymmetric: straight down (-90) is allowed, but straight up stops at 89.9.
        if (pitch > 89.9f) pitch = 89.9f;
        if (pitch < -90f) pitch = -90f;

        final float yRad = (float) Math.toRadians(yaw);
        final float pRad = (float) Math.toRadians(pitch);

        // Spherical to Cartesian: with yaw 180 and pitch -30 this gives x = -1 * 0.866, y = -0.5
        // and z about 0.
        direction.values[0] = (float) Math.cos(yRad) * (float) Math.cos(pRad);
        direction.values[1] = (float) Math.sin(pRad);
        direction.values[2] = (float) Math.sin(yRad) * (float) Math.cos(pRad);
        // Normalizing only removes float rounding, because the formula already gives unit length.
        direction = Vectors.normalize(direction);

        // looking straight down or up: the world up axis is degenerate, use the yaw direction instead
        if (pitch <= -89.9f) {
            // Because of the clamp, this branch covers pitch -90 through -89.9; up becomes the
            // horizontal yaw direction.
            up = new Vector3(
                    (float) Math.cos(yRad),
                    0,
                    (float) Math.sin(yRad)
            );
        } else if (pitch >= 89.9f) {
            // Reached only at exactly 89.9, the clamp's ceiling; up points against the yaw
            // direction.
            up = new Vector3(
                    -(float) Math.cos(yRad),
                    0,
                    -(float) Math.sin(yRad)
            );
        } else {
            up = new Vector3(0, 1, 0);
        }

        updateView();
    }

    public void updateView() {
        Matrix4 r;

        float[] d = direction.values;

        // The target is placed far along the direction and forward is then taken back from it, so
        // forward equals direction up to rounding.
        float scalar = 100000f;
        float[] out = new float[3];
        out[0] = d[0] * scalar;
        out[1] = d[1] * scalar;
        out[2] = d[2] * scalar;

        float[] location = position.values;
        out[0] += location[0];
        out[1] += location[1];
        out[2] += location[2];

        float[] u = up.values;

        // The two branches build look-at matrices of opposite handedness: ISOMETRIC uses side = up
        // x forward and stores forward as is, so view space looks along +z; the default uses side
        // = forward x up and stores -forward, so it looks along -z.
        switch (Config.projection) {
            case ISOMETRIC: {
                float fx = out[0] - location[0];
                float fy = out[1] - location[1];
                float fz = out[2] - location[2];
                float forwardScale = 1f / (float) Math.sqrt(fx * fx + fy * fy + fz * fz);
                fx = fx * forwardScale;
                fy = fy * forwardScale;
                fz = fz * forwardScale;

                float sideX = u[1] * fz - fy * u[2];
                float sideY = u[2] * fx - fz * u[0];
                float sideZ = u[0] * fy - u[1] * fx;
                float sideScale = 1f / (float) Math.sqrt(sideX * sideX + sideY * sideY + sideZ * sideZ);
                sideX = sideX * sideScale;
                sideY = sideY * sideScale;
                sideZ = sideZ * sideScale;

                float upX = fy * sideZ - sideY * fz;
                float upY = fz * sideX - sideZ * fx;
                float upZ = fx * sideY - sideX * fy;

                r = new Matrix4();
                r.setDiagonal(1f, 1f, 1f, 1f);
                r.set(sideX, 0, 0);
                r.set(sideY, 1, 0);
                r.set(sideZ, 2, 0);
                r.set(upX, 0, 1);
                r.set(upY, 1, 1);
                r.set(upZ, 2, 1);
                r.set(fx, 0, 2);
                r.set(fy, 1, 2);
                r.set(fz, 2, 2);
                // The translation entries hold minus each axis's dot product with the position, so
                // the camera position maps to the origin.
                r.set(-(sideX * location[0] + sideY * location[1] + sideZ * location[2]), 3, 0);
                r.set(-(upX * location[0] + upY * location[1] + upZ * location[2]), 3, 1);
                r.set(-(fx * location[0] + fy * location[1] + fz * location[2]), 3, 2);
                break;
            }

            default: {
                float fx = out[0] - location[0];
                float fy = out[1] - location[1];
                float fz = out[2] - location[2];
                float forwardScale = 1f / (float) Math.sqrt(fx * fx + fy * fy + fz * fz);
                fx = fx * forwardScale;
                fy = fy * forwardScale;
                fz = fz * forwardScale;

                float sideX = fy * u[2] - u[1] * fz;
                float sideY = fz * u[0] - u[2] * fx;
                float sideZ = u[1] * fx - u[0] * fy;
                float sideScale = 1f / (float) Math.sqrt(sideX * sideX + sideY * sideY + sideZ * sideZ);
                sideX = sideX * sideScale;
                sideY = sideY * sideScale;
                sideZ = sideZ * sideScale;

                float upX = sideY * fz - fy * sideZ;
                float upY = sideZ * fx - fz * sideX;
                float upZ = sideX * fy - fx * sideY;

                r = new Matrix4();
                r.setDiagonal(1f, 1f, 1f, 1f);
                r.set(sideX, 0, 0);
                r.set(sideY, 1, 0);
                r.set(sideZ, 2, 0);
                r.set(upX, 0, 1);
                r.set(upY, 1, 1);
                r.set(upZ, 2, 1);
                r.set(-fx, 0, 2);
                r.set(-fy, 1, 2);
                r.set(-fz, 2, 2);
                r.set(-(sideX * location[0] + sideY * location[1] + sideZ * location[2]), 3, 0);
                r.set(-(upX * location[0] + upY * location[1] + upZ * location[2]), 3, 1);
                // Positive here because the stored axis is -forward.
                r.set(fx * location[0] + fy * location[1] + fz * location[2], 3, 2);
                break;
            }
        }

        view = r;
    }

    public void updateProjection() {
        if (orthographic) {
            // Example: orthoHeight null and y 400 give halfHeight 200, and with aspect 1.5
            // halfWidth is 300.
            float halfHeight = (Float) Optional
                    .ofNullable(orthoHeight)
                    .filter(h -> Float.isFinite(h) && h > 0)
                    .orElse(position.values[1] / 2f);

            float halfWidth = halfHeight * aspect;
            // The box is symmetric, so width is 2 * halfWidth, the x scale is 1 / halfWidth (1/300
            // in the example) and the translation terms come out 0.
            float l = -halfWidth;
            float b = -halfHeight;

            Matrix4 r;
            // Orthographic depth uses fixed small scale factors and ignores nearPlane and
            // farPlane; their sign matches updateView's handedness, positive for ISOMETRIC and
            // negative otherwise.
            switch (Config.projection) {
                case ISOMETRIC: {
                    switch (Config.depth) {
                        case ZERO_TO_ONE: {
                            r = new Matrix4();
                            r.setDiagonal(1f, 1f, 1f, 1f);
                            float width = halfWidth - l;
                            r.set(2f / width, 0, 0);
                            float height = halfHeight - b;
                            r.set(2f / height, 1, 1);
                            r.set(5e-06f, 2, 2);
                            r.set(-(halfWidth + l) / width, 3, 0);
                            r.set(-(halfHeight + b) / height, 3, 1);
                            // Only the ISOMETRIC ZERO_TO_ONE branch adds a depth offset, 0.5; the
                            // other branches use 0.
                            r.set(0.5f, 3, 2);
                            break;
                        }

                        default: {
                            r = new Matrix4();
                            r.setDiagonal(1f, 1f, 1f, 1f);
                            float width = halfWidth - l;
                            r.set(2f / width, 0, 0);
                            float height = halfHeight - b;
                            r.set(2f / height, 1, 1);
                            r.set(1e-05f, 2, 2);
                            r.set(-(halfWidth + l) / width, 3, 0);
                            r.set(-(halfHeight + b) / height, 3, 1);
                            r.set(-0.0f, 3, 2);
                            break;
                        }
                    }

                    break;
                }

                default: {
                    switch (Config.depth) {
                        case ZERO_TO_ONE: {
                            r = new Matrix4();
                            r.setDiagonal(1f, 1f, 1f, 1f);
                            float width = halfWidth - l;
                            r.set(2f / width, 0, 0);
                            float height = halfHeight - b;
                            r.set(2f / height, 1, 1);
                            r.set(-1e-05f, 2, 2);
                            r.set(-(halfWidth + l) / width, 3, 0);
                            r.set(-(halfHeight + b) / height, 3, 1);
                            r.set(-0.0f, 3, 2);
                            break;
                        }

                        default: {
                            r = new Matrix4();
                            r.setDiagonal(1f, 1f, 1f, 1f);
                            float width = halfWidth - l;
                            r.set(2f / width, 0, 0);
                            float height = halfHeight - b;
                            r.set(2f / height, 1, 1);
                            r.set(-1e-05f, 2, 2);
                            r.set(-(halfWidth + l) / width, 3, 0);
                            r.set(-(halfHeight + b) / height, 3, 1);
                            r.set(-0.0f, 3, 2);
                            break;
                        }
                    }

                    break;
                }
            }

            projection = r;
            return;
        }

        // With the default 67 degrees, tan(33.5°) is about 0.662, so the y scale is about 1.51 and
        // the x scale is 1.51 / aspect.
        float _fov = (float) Math.toRadians(fovDegrees);
        float _aspect = aspect;
        float _near = nearPlane;
        float _far = farPlane;

        Matrix4 r;
        switch (Config.projection) {
            case ISOMETRIC: {
                switch (Config.depth) {
                    case ZERO_TO_ONE: {
                        r = new Matrix4();
                        Math.abs(_aspect - Float.MIN_VALUE);
                        float t = (float) Math.tan(_fov / 2f);
                        // Zeroes the diagonal so the last diagonal entry is 0 and w comes only
                        // from the plus or minus 1 entry set below.
                        r.setDiagonal(0f, 0f, 0f, 0f);
                        r.set(1f / (_aspect * t), 0, 0);
                        r.set(1f / t, 1, 1);
                        float range = _far - _near;
                        // Maps depth near..far to 0..1 with w = +z; with near 10 and far 50000
                        // this entry is about 1.0002 and the offset below is about -10.002, so z =
                        // 10 gives 0 / 10 = 0.
                        r.set(_far / range, 2, 2);
                        r.set(1f, 2, 3);
                        r.set(-(_far * _near) / range, 3, 2);
                        break;
                    }

                    default: {
                        r = new Matrix4();
                        Math.abs(_aspect - Float.MIN_VALUE);
                        float t = (float) Math.tan(_fov / 2f);
                        r.setDiagonal(0f, 0f, 0f, 0f);
                        r.set(1f / (_aspect * t), 0, 0);
                        r.set(1f / t, 1, 1);
                        float range = _far - _near;
                        // Maps near..far to -1..1 instead of 0..1.
                        r.set((_far + _near) / range, 2, 2);
                        r.set(1f, 2, 3);
                        r.set(-(_far * 2f * _near) / range, 3, 2);
                        break;
                    }
                }

                break;
            }

            default: {
                switch (Config.depth) {
                    case ZERO_TO_ONE: {
                        r = new Matrix4();
                        Math.abs(_aspect - Float.MIN_VALUE);
                        float q = (float) Math.tan(_fov / 2f);
                        r.setDiagonal(0f, 0f, 0f, 0f);
                        r.set(1f / (_aspect * q), 0, 0);
                        r.set(1f / q, 1, 1);
                        // Right-handed form with w = -z, so visible depths are negative; at the
                        // default planes z = -10 gives (10.002 - 10.002) / 10 = 0.
                        r.set(_far / (_near - _far), 2, 2);
                        r.set(-1f, 2, 3);
                        r.set(-(_far * _near) / (_far - _near), 3, 2);
                        break;
                    }

                    default: {
                        r = new Matrix4();
                        Math.abs(_aspect - Float.MIN_VALUE);
                        float q = (float) Math.tan(_fov / 2f);
                        r.setDiagonal(0f, 0f, 0f, 0f);
                        r.set(1f / (_aspect * q), 0, 0);
                        r.set(1f / q, 1, 1);
                        float range = _far - _near;
                        // The same -1..1 range, with w = -z.
                        r.set(-(_far + _near) / range, 2, 2);
                        r.set(-1f, 2, 3);
                        r.set(-(_far * 2f * _near) / range, 3, 2);
                        break;
                    }
                }

                break;
            }
        }

        projection = r;
    }
}
