/*
 * Grows an axis-aligned box of float points through extend. It also carries origin, scale and flag
 * fields that extend leaves alone, apart from dirty.
 */
package com.talderex.isometricviewer.engine;

public final class BoundingBox {
    /**
     * The infinite start values make the first extend set both min and max to that point. For
     * example, extend(1, 2, 3) on a new box gives min = max = (1, 2, 3).
     */
    public float minX = Float.POSITIVE_INFINITY;
    public float minY = Float.POSITIVE_INFINITY;
    public float minZ = Float.POSITIVE_INFINITY;
    public float maxX = Float.NEGATIVE_INFINITY;
    public float maxY = Float.NEGATIVE_INFINITY;
    public float maxZ = Float.NEGATIVE_INFINITY;

    public boolean dirty = true;
    public boolean hasValue;

    public double originX;
    public double originY;
    public double originZ;

    public double scaleX;
    public double scaleY;
    public double scaleZ;

    public final void extend(float x, float y, float z) {
        this.minX = Math.min(this.minX, x);
        this.minY = Math.min(this.minY, y);
        this.minZ = Math.min(this.minZ, z);
        this.maxX = Math.max(this.maxX, x);
        this.maxY = Math.max(this.maxY, y);
        this.maxZ = Math.max(this.maxZ, z);
        // Every extend marks the box dirty, even when the point was already inside.
        this.dirty = true;
    }
}
