package com.talderex.isometricviewer.engine;

import q8.StringFormat;

/**
 * Bottom and top Y of a geometry.
 */
public final class GeometryBounds {

    /**
     * Bottom block Y.
     */
    public final int bottomY;

    /**
     * Top block Y.
     */
    public final int topY;

    /**
     * @param bottomY bottom block Y
     * @param topY top block Y
     */
    public GeometryBounds(int bottomY, int topY) {
        // No order is enforced, so bottomY may be greater than topY.
        this.bottomY = bottomY;
        this.topY = topY;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GeometryBounds)) {
            return false;
        }
        GeometryBounds other = (GeometryBounds) o;
        if (bottomY != other.bottomY) {
            return false;
        }
        return topY == other.topY;
    }

    @Override
    public final int hashCode() {
        // The hash is bottomY * 31 + topY. For example, (1, 5) gives 36.
        int result = Integer.hashCode(bottomY) * 31;
        return Integer.hashCode(topY) + result;
    }

    @Override
    public final String toString() {
        return StringFormat.format(bottomY, topY, "GeometryBounds(bottomY=", ", topY=", ")");
    }
}
