/*
 * Immutable 3D float point with value equality. equals compares each axis with Float.compare, so
 * NaN equals NaN and 0.0 differs from -0.0. hashCode is built from the same per-axis float hashes,
 * so equal points hash alike.
 */
package com.talderex.isometricviewer.engine;

import app.core.AddonStatusMapper;

/**
 * Placement point of a dimension.
 */
public final class DimensionPlacementPoint {

    /** X coordinate. */
    public final float x;

    /** Y coordinate. */
    public final float y;

    /** Z coordinate. */
    public final float z;

    /**
     * @param x X coordinate
     * @param y Y coordinate
     * @param z Z coordinate
     */
    public DimensionPlacementPoint(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DimensionPlacementPoint)) {
            return false;
        }
        DimensionPlacementPoint other = (DimensionPlacementPoint) o;
        // Float.compare is used instead of == so that equality stays consistent with
        // Float.hashCode.
        if (Float.compare(x, other.x) != 0) {
            return false;
        }
        if (Float.compare(y, other.y) != 0) {
            return false;
        }
        return Float.compare(z, other.z) == 0;
    }

    @Override
    public final int hashCode() {
        // Starts the chain with x's hash times 31, hands that running value and 31 to
        // AddonStatusMapper.hashFloat to fold in y, then adds z's hash.
        int result = Float.hashCode(x) * 31;
        int combined = AddonStatusMapper.hashFloat(y, result, 31);
        return Float.hashCode(z) + combined;
    }

    @Override
    public final String toString() {
        // Produces text shaped like DimensionPlacementPoint(x=1.0, y=2.0, z=3.0).
        return AddonStatusMapper.finishWithFloat(
                AddonStatusMapper.builderWithFloats("DimensionPlacementPoint(x=", x, ", y=", y, ", z="), z, ")");
    }
}
