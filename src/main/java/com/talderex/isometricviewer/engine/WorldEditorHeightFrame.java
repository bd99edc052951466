/*
 * Immutable float pair of bottom and top with value equality, which can be built from a
 * HeightRange's lower and upper bounds.
 */
package com.talderex.isometricviewer.engine;

import range.HeightRange;

public final class WorldEditorHeightFrame {
    public final float bottom, top;
    /**
     * The bounds are copied at construction, so later changes to the HeightRange do not reach the
     * frame.
     */
    public WorldEditorHeightFrame(HeightRange r) { this(r.lower, r.upper); }
    public WorldEditorHeightFrame(float bottom, float top) { this.bottom=bottom; this.top=top; }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WorldEditorHeightFrame)) return false;
        WorldEditorHeightFrame other = (WorldEditorHeightFrame) o;
        // Float.compare makes NaN equal to itself and keeps 0.0 apart from -0.0, which matches
        // Float.hashCode.
        if (Float.compare(bottom, other.bottom) != 0) return false;
        return Float.compare(top, other.top) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(bottom) * 31;
        return Float.hashCode(top) + result;
    }

    @Override
    public final String toString() {
        return "WorldEditorHeightFrame(bottom=" + bottom + ", top=" + top + ")";
    }
}
