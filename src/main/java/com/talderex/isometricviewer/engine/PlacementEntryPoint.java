/*
 * Immutable x, y, z point with equality, hashing and a readable toString over all three
 * coordinates.
 */
package com.talderex.isometricviewer.engine;

/** Camera entry position, in fractional tiles. */
public final class PlacementEntryPoint {
    public final float x;
    public final float y;
    public final float z;

    public PlacementEntryPoint(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlacementEntryPoint)) return false;
        PlacementEntryPoint other = (PlacementEntryPoint) o;
        // Float.compare makes NaN equal to NaN and 0.0 unequal to -0.0, so points that differ only
        // in zero sign are distinct.
        if (Float.compare(x, other.x) != 0) return false;
        if (Float.compare(y, other.y) != 0) return false;
        return Float.compare(z, other.z) == 0;
    }

    @Override
    public int hashCode() {
        // Combines the three coordinate hashes with the factor 31 in x, y, z order, consistent
        // with equals.
        int result = Float.hashCode(x);
        result = 31 * result + Float.hashCode(y);
        result = 31 * result + Float.hashCode(z);
        return result;
    }

    @Override
    public String toString() {
        return "PlacementEntryPoint(x=" + x + ", y=" + y + ", z=" + z + ")";
    }
}
