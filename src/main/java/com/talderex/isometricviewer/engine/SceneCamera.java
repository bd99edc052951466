package com.talderex.isometricviewer.engine;

import android.os.Bundle;

/**
 * Holds building placement (pivot, turn, mirror, offset), camera pose and vertical crop. Positions
 * are world units with 32 units per tile.
 */
public final class SceneCamera
{
    /** Pivot the building is rotated and mirrored around, in world space. */
    public float positionX, positionY, positionZ;
    /** Translation applied to the building after rotation and mirroring. */
    public float offsetX, offsetY, offsetZ;
    /** Rotation around the building's vertical axis, in degrees. */
    public float rotation;
    /** Whether the building is mirrored along X. */
    public boolean mirror;

    public float cameraX, cameraY, cameraZ;
    public float cameraYaw = 180f, cameraPitch = -20f;
    public float cameraFar = 50000f;

    public int cropBottom = Integer.MIN_VALUE; // Integer.MIN_VALUE while unset
    public int cropTop    = Integer.MIN_VALUE; // Integer.MIN_VALUE while unset

    /** Radius around the camera that covers the building's footprint, plus a margin of two. */
    public float openingRadius;

    // -------------------------------------------------------------------------
    // Placement math
    // -------------------------------------------------------------------------

    public final void saveState( Bundle out )
    {
        // Written first so that one key shows whether this bundle holds placement state.
        out.putBoolean( "ps_exists", true );
        out.putFloat( "ps_px",    positionX    );
        out.putFloat( "ps_py",    positionY    );
        out.putFloat( "ps_pz",    positionZ    );
        out.putFloat( "ps_ox",    offsetX      );
        out.putFloat( "ps_oy",    offsetY      );
        out.putFloat( "ps_oz",    offsetZ      );
        out.putFloat( "ps_rot",   rotation     );
        out.putBoolean( "ps_mirror", mirror );
        out.putFloat( "ps_cx",    cameraX      );
        out.putFloat( "ps_cy",    cameraY      );
        out.putFloat( "ps_cz",    cameraZ      );
        out.putFloat( "ps_cyaw",    cameraYaw    );
        out.putFloat( "ps_cpitch",  cameraPitch  );
        out.putFloat( "ps_cfar",    cameraFar    );
        out.putFloat( "ps_opening_radius", openingRadius );
        // Crop values are stored unresolved, so the Integer.MIN_VALUE sentinel survives a save.
        out.putInt(   "ps_crop_bottom", cropBottom );
        out.putInt(   "ps_crop_top",    cropTop    );
    }

    /** Clamps the crop range to the building's height; the top is kept at or above the bottom. */
    public final void setCrop(Building building, int bottom, int top) {
        // getClass() throws NullPointerException on a null building before any field changes.
        building.getClass();
        cropBottom = kotlin.ranges.RangesKt.coerceIn(bottom, building.minY(), building.maxY());
        // cropBottom is assigned first because it is the top's lower bound.
        cropTop    = kotlin.ranges.RangesKt.coerceIn(top,    cropBottom,      building.maxY());
    }

    /** Resolves {@link #cropBottom}, mapping the unset sentinel to the building's bottom. */
    public final int resolveCropBottom( Building scene ) {
        scene.getClass();
        // An unset bottom means no cropping from below.
        if (cropBottom == Integer.MIN_VALUE) return scene.minY();
        return kotlin.ranges.RangesKt.coerceIn( cropBottom, scene.minY(), scene.maxY() );
    }

    /** Resolves {@link #cropTop}, mapping the unset sentinel to the building's top. */
    public final int resolveCropTop( Building scene ) {
        scene.getClass();
        // An unset top means no cropping from above.
        if (cropTop == Integer.MIN_VALUE) return scene.maxY();
        return kotlin.ranges.RangesKt.coerceIn( cropTop, scene.minY(), scene.maxY() );
    }

    /** Places the camera at its default isometric pose, far enough back to frame {@code building}'s world-space bounds. */
    public static void fitCamera(SceneCamera camera, Building building, float yawDeg, float zoom) {
        camera.getClass();
        building.getClass();
        PlacementBounds b = camera.computeBounds(building);

        double fovDeg = kotlin.ranges.RangesKt.coerceIn(67f, 20f, 100f);
        double zoomScale = kotlin.ranges.RangesKt.coerceIn(zoom, 0.25f, 4f);
        double verticalMargin = kotlin.ranges.RangesKt.coerceIn(0.8f, 0.5f, 0.95f);
        // For a 67° field of view this is tan(33.5°) × 0.8 ≈ 0.53 per unit of depth.
        double verticalHalfScale = Math.tan(Math.toRadians(fovDeg * 0.5)) * verticalMargin;
        // The horizontal half-extent is the vertical one scaled by zoom.
        double horizontalHalfScale = zoomScale * verticalHalfScale;

        double yaw = Math.toRadians(yawDeg), pitch = Math.toRadians(-27f);
        double cy = Math.cos(yaw), sy = Math.sin(yaw);
        double cp = Math.cos(pitch), sp = Math.sin(pitch);
        // Forward vector; at yaw 0 and pitch -27° it is about (0.891, -0.454, 0).
        double fx =  cp * cy, fy =  sp, fz =  cp * sy;

        // Right = forward x up (up = +Y), normalized; camera up = right x forward.
        double rLen = Math.sqrt(fx * fx + (fz * fz + 0.0));
        // rLen equals cos(pitch), so it is never zero while the pitch stays at -27°.
        double rx = -fz / rLen, ry = 0.0 / rLen, rz = fx / rLen;
        double ux = ry * fz - rz * fy;
        double uy = rz * fx - rx * fz;
        double uz = rx * fy - ry * fx;

        double cx = (b.minX + b.maxX) * 0.5f;
        double cyWorld = (b.minY + b.maxY) * 0.5f;
        double cz = (b.minZ + b.maxZ) * 0.5f;

        double maxForward = Double.NEGATIVE_INFINITY;
        double distance = 0.0;
        // Each of the eight box corners sets a lower bound on the camera distance, and the largest
        // bound wins. distance starts at 0, so it is never negative.
        for (float fX : new float[]{b.minX, b.maxX})
            for (float fY : new float[]{b.minY, b.maxY})
                for (float fZ : new float[]{b.minZ, b.maxZ}) {
                    double dx = fX - cx, dy = fY - cyWorld, dz = fZ - cz;
                    double df = dz * fz + (dy * fy + dx * fx);
                    // Distance needed to fit this corner horizontally, vertically and past the near limit.
                    double[] required = {
                            Math.abs(dz * rz + (dy * ry + dx * rx)) / horizontalHalfScale - df,
                            Math.abs(dz * uz + (dy * uy + dx * ux)) / verticalHalfScale - df,
                            42f - df };
                    for (double r : required) {
                        distance = Math.max( distance, r );
                    }
                    // The corner farthest ahead of the centre along the view sets the far-plane
                    // reach.
                    maxForward = Math.max( maxForward, df );
                }

        // The camera is never closer than 350 units, even for a tiny building.
        double safety = Math.max(350.0, distance);

        // The far plane reaches the farthest corner with 1024 units to spare and is never below
        // 50000.
        double far = Math.max(50000.0, safety + maxForward + 1024.0);

        // The camera backs away from the box centre along the view direction.
        float camX = (float)(cx - fx * safety);
        float camY = (float)(cyWorld - fy * safety);
        float camZ = (float)(cz - fz * safety);

        camera.cameraX = camX;
        camera.cameraY = camY;
        camera.cameraZ = camZ;
        camera.cameraYaw = yawDeg;
        camera.cameraPitch = -27f;
        camera.cameraFar = (float)far;

        // Horizontal distance from the camera to the farthest footprint corner.
        float maxDist = 0f;
        for (float bx : new float[]{ b.minX, b.maxX })
            for (float bz : new float[]{ b.minZ, b.maxZ })
                maxDist = Math.max(maxDist, (float)Math.sqrt((bx - camX) * (bx - camX) + (bz - camZ) * (bz - camZ)));
        final float MARGIN = 2f, OPENING = 512;
        // For maxDist 1000 the terms are 2 + ceil(2.22) = 5 and 2 + ceil(1.95) = 4, giving 5.
        camera.openingRadius = Math.max( MARGIN + (float)Math.ceil(maxDist / 450f),
                MARGIN + (float)Math.ceil(maxDist / OPENING) );
    }

    /** Turns the building a further 90 degrees and shifts the offset by the delta computed for the turn. */
    public final void rotateStep( Building scene ) {
        scene.getClass();
        int deg    = NativeRuntime.normalizeDegrees( kotlin.math.MathKt.roundToInt( rotation ) );
        // Steps a quarter turn and wraps, e.g. 270 → 0.
        int newDeg = (deg + 90) % 360;
        // The pivot is passed in tiles, and the returned delta is scaled by 32 back to world
        // units.
        kotlin.Pair<Integer, Integer> delta = NativeRuntime.rotatedCenterDelta(
                scene.minX(), scene.maxX(), scene.minZ(), scene.maxZ(),
                kotlin.math.MathKt.roundToInt( positionX / 32f ), kotlin.math.MathKt.roundToInt( positionZ / 32f ),
                deg, newDeg, mirror, mirror );
        int dtx = delta.getFirst();
        int dtz = delta.getSecond();
        offsetX += dtx * 32f;
        offsetZ += dtz * 32f;
        // The rotation is updated only after the delta was computed from the old angle.
        rotation = newDeg;
    }

    /**
     * Moves the building one block in the map's frame (the 2D placement's arrows): forward is north (-z), right is east
     * (+x), up and down one layer.
     */
    public final void apply( Building scene, Direction direction ) {
        scene.getClass();
        offsetX += direction.dy * 32f;
        offsetY += direction.dz * 32f;
        offsetZ -= direction.dx * 32f;
    }

    /** Mirrors the building; mirroring along Z also turns it by 180 degrees. */
    public final void turn(Building scene, Axis axis) {
        scene.getClass();
        axis.getClass();
        final int deg = NativeRuntime.normalizeDegrees( kotlin.math.MathKt.roundToInt( rotation ) );
        // A Z mirror is expressed as an X mirror plus a half turn; an X mirror keeps the angle.
        final int newDeg = NativeRuntime.normalizeDegrees( ( axis == Axis.Z ? 180 : 0 ) + deg );
        final int oldMin = scene.minX(), oldMax = scene.maxX();
        final int oldMinZ = scene.minZ(), oldMaxZ = scene.maxZ();
        final int pinTX = kotlin.math.MathKt.roundToInt( positionX / 32f );
        final int pinTZ = kotlin.math.MathKt.roundToInt( positionZ / 32f );
        final boolean wasMirrored = mirror;

        // The delta needs the mirror state before and after, so the toggle comes after this call.
        kotlin.Pair<Integer, Integer> delta = NativeRuntime.rotatedCenterDelta(
                oldMin, oldMax, oldMinZ, oldMaxZ, pinTX, pinTZ,
                deg, newDeg, wasMirrored, !wasMirrored );
        int dtx = delta.getFirst();
        int dtz = delta.getSecond();
        offsetX += dtx * 32f;
        offsetZ += dtz * 32f;
        mirror ^= true;
        rotation = newDeg;
    }

    /** World-space bounds of the building after mirroring, rotation, offset and cropping. */
    public final PlacementBounds computeBounds( Building scene ) {
        scene.getClass();
        double a = Math.toRadians( (kotlin.math.MathKt.roundToInt( rotation ) % 360 + 360) % 360 );
        // Rounded to -1, 0 or 1; for multiples of 90° this is exact and keeps corners on the tile
        // grid.
        float ca = Math.round( Math.cos(a) );
        float sa = Math.round( Math.sin(a) );
        float minX = Float.POSITIVE_INFINITY, maxX = Float.NEGATIVE_INFINITY;
        float minZ = Float.POSITIVE_INFINITY, maxZ = Float.NEGATIVE_INFINITY;
        int m = mirror ? -1 : 1;
        // maxX + 1 because a tile spans up to its far edge; minX = maxX = 0 covers 0 to 32.
        float[] xs = { scene.minX() * 32f, (scene.maxX() + 1) * 32f };
        float[] zs = { scene.minZ() * 32f, (scene.maxZ() + 1) * 32f };
        for (float xC : xs) for (float zC : zs) {
            // Order: mirror about the pivot, then rotate about it, then add the offset.
            float dx = m * (xC - positionX);
            float dz = zC - positionZ;
            float worldX = positionX + dx * ca - dz * sa + offsetX;
            float worldZ = positionZ + dx * sa + dz * ca + offsetZ;
            minX = Math.min(minX, worldX); maxX = Math.max(maxX, worldX);
            minZ = Math.min(minZ, worldZ); maxZ = Math.max(maxZ, worldZ);
        }
        // Height uses only the offset and crop, since rotation and mirroring act horizontally.
        float minY = offsetY + resolveCropBottom( scene ) * 32f;
        float maxY = offsetY + (resolveCropTop( scene ) + 1) * 32f;
        return new PlacementBounds(minX, maxX, minY, maxY, minZ, maxZ);
    }

    /**
     * Moves the camera to {@code entryPoint}. Once the entry point is farther than
     * {@code hysteresisTiles} (at least one tile) outside the building's footprint, the
     * building is shifted by the entry point's movement since {@code previous}.
     */
    public final void follow( Building scene, PlacementEntryPoint previous, PlacementEntryPoint entryPoint, float hysteresisTiles ) {
        scene.getClass();
        entryPoint.getClass();
        float targetX = entryPoint.x, targetY = entryPoint.y, targetZ = entryPoint.z;
        PlacementBounds boundsWorld = computeBounds( scene );
        final float T = 32f;
        // Compared in tiles, the unit of the entry point.
        float faceL = boundsWorld.minX / T, faceR = boundsWorld.maxX / T;
        float faceT = boundsWorld.minZ / T, faceB = boundsWorld.maxZ / T;
        float outL = targetX < faceL ? faceL - targetX : 0f;
        float outR = targetX > faceR ? targetX - faceR : 0f;
        float outT = targetZ < faceT ? faceT - targetZ : 0f;
        float outB = targetZ > faceB ? targetZ - faceB : 0f;
        // Zero while inside the footprint; 3 tiles left of it gives 3.
        float outDist = (float)Math.sqrt(outL * outL + outR * outR + outT * outT + outB * outB);
        // Thresholds below one tile are raised to one.
        float threshold = Math.max(hysteresisTiles, 1f);
        boolean moveScene = outDist > threshold;
        // previous is read only when the scene moves.
        float deltaX = moveScene ? targetX - previous.x : 0f;
        float deltaY = moveScene ? targetY - previous.y : 0f;
        float deltaZ = moveScene ? targetZ - previous.z : 0f;
        if( moveScene )
        {
            // Shifts the building by the entry point's tile movement, converted to world units.
            offsetX += deltaX * 32f;
            offsetY += deltaY * 32f;
            offsetZ += deltaZ * 32f;
        }

        cameraX = targetX * 32f;
        // The camera sits 50 units, just over 1.5 tiles, above the entry point.
        cameraY = targetY * 32f + 50f;
        cameraZ = targetZ * 32f;
    }
}
