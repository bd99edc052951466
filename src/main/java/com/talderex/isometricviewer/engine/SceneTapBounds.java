/*
 * Immutable rectangle given by left, top, right and bottom edges, compared and hashed by value. It
 * does not check that left ≤ right or top ≤ bottom.
 */
package com.talderex.isometricviewer.engine;

public final class SceneTapBounds {
    public final float left, top, right, bottom;

    public SceneTapBounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SceneTapBounds)) return false;
        SceneTapBounds other = (SceneTapBounds) o;
        // Float.compare makes NaN edges equal and treats 0.0 and -0.0 as different, consistent
        // with Float.hashCode.
        if (Float.compare(left, other.left) != 0) return false;
        if (Float.compare(top, other.top) != 0) return false;
        if (Float.compare(right, other.right) != 0) return false;
        return Float.compare(bottom, other.bottom) == 0;
    }

    @Override
    public int hashCode() {
        // Folds the four edge hashes with factor 31 in left, top, right, bottom order, so equal
        // bounds hash alike.
        int result = Float.hashCode(left);
        result = 31 * result + Float.hashCode(top);
        result = 31 * result + Float.hashCode(right);
        result = 31 * result + Float.hashCode(bottom);
        return result;
    }

    @Override
    public String toString() {
        return "SceneTapBounds(left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + ")";
    }
}
