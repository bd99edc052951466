/*
 * Immutable min and max extents on the X, Y and Z axes, compared and hashed by all six floats in
 * the order minX, maxX, minY, maxY, minZ, maxZ. The constructor stores the values as given and
 * does not reorder them.
 */
package com.talderex.isometricviewer.engine;

import com.talderex.isometricviewer.addon.AppendHelper;

import outline.FloatHelpers;

/** Axis-aligned bounds used when placing an object. */
public final class PlacementBounds
{
    public final float minX;
    public final float maxX;
    public final float minY;
    public final float maxY;
    public final float minZ;
    public final float maxZ;

    public PlacementBounds(float minX, float maxX, float minY, float maxY,
            float minZ, float maxZ)
    {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        this.minZ = minZ;
        this.maxZ = maxZ;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof PlacementBounds))
        {
            return false;
        }
        PlacementBounds other = (PlacementBounds) o;
        // Float.compare makes NaN equal NaN and separates 0.0f from -0.0f, so bounds that differ
        // only in the sign of a zero are unequal. The first mismatching field ends the check.
        if (Float.compare(minX, other.minX) != 0)
        {
            return false;
        }
        if (Float.compare(maxX, other.maxX) != 0)
        {
            return false;
        }
        if (Float.compare(minY, other.minY) != 0)
        {
            return false;
        }
        if (Float.compare(maxY, other.maxY) != 0)
        {
            return false;
        }
        if (Float.compare(minZ, other.minZ) != 0)
        {
            return false;
        }
        return Float.compare(maxZ, other.maxZ) == 0;
    }

    @Override
    public final int hashCode()
    {
        // Seeds the hash with minX's Float.hashCode times 31 (0 for minX 0.0f). It then folds
        // maxX, minY, maxY and minZ in through FloatHelpers.hashStep with multiplier 31, and adds
        // maxZ's hash last.
        int hash = Float.hashCode(minX) * 31;
        int withMaxX = FloatHelpers.hashStep(maxX, hash, 31);
        int withMinY = FloatHelpers.hashStep(minY, withMaxX, 31);
        int withMaxY = FloatHelpers.hashStep(maxY, withMinY, 31);
        int withMinZ = FloatHelpers.hashStep(minZ, withMaxY, 31);
        return Float.hashCode(maxZ) + withMinZ;
    }

    @Override
    public final String toString()
    {
        // Builds the text in three stages: beginPairs for minX and maxX, appendFloatPairs for minY
        // and maxY, then minZ and maxZ appended directly.
        StringBuilder builder = FloatHelpers.beginPairs("PlacementBounds(minX=",
                minX, ", maxX=", maxX, ", minY=");
        AppendHelper.appendFloatPairs(builder, minY, ", maxY=", maxY, ", minZ=");
        return builder.append(minZ).append(", maxZ=").append(maxZ).append(")")
                .toString();
    }
}
