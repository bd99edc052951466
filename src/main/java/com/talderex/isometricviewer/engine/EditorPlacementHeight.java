/*
 * Immutable value holding a placement's bottom and top heights plus a clipped flag. Equality is
 * field by field, so two instances are equal exactly when all three fields match.
 */
package com.talderex.isometricviewer.engine;

import hashing.HashUtil;

public final class EditorPlacementHeight {
    public final int bottom;
    public final int top;
    public final boolean clipped;

    public EditorPlacementHeight(int bottom, int top, boolean clipped) {
        this.bottom = bottom;
        this.top = top;
        this.clipped = clipped;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorPlacementHeight)) {
            return false;
        }
        EditorPlacementHeight other = (EditorPlacementHeight) obj;
        if (this.bottom != other.bottom) {
            return false;
        }
        if (this.top != other.top) {
            return false;
        }
        if (this.clipped != other.clipped) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines all three fields that equals compares, so equal instances always produce equal
        // hashes.
        return Boolean.hashCode(this.clipped) + HashUtil.combine(this.top, Integer.hashCode(this.bottom) * 31, 31);
    }

    public final String toString() {
        return "EditorPlacementHeight(bottom=" + this.bottom + ", top=" + this.top + ", clipped=" + this.clipped + ")";
    }
}
