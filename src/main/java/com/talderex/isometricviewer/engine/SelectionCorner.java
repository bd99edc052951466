/*
 * An immutable block coordinate with value equality, so corners with equal x, y and z compare
 * equal and hash alike.
 */
package com.talderex.isometricviewer.engine;

/** Represents a selected block coordinate in world space. */
public final class SelectionCorner {
    public final int x;
    public final int y;
    public final int z;

    public SelectionCorner(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Each set bit in the mask keeps this corner's field instead of the argument: 1 keeps x, 2
     * keeps y, 4 keeps z. Example: mask 6 with i=5 gives x 5 with this corner's y and z.
     */
    public static SelectionCorner copy$default(SelectionCorner selectionCorner, int i, int i2, int i3, int i4) {
        if ((i4 & 1) != 0) {
            i = selectionCorner.x;
        }
        if ((i4 & 2) != 0) {
            i2 = selectionCorner.y;
        }
        if ((i4 & 4) != 0) {
            i3 = selectionCorner.z;
        }
        return new SelectionCorner(i, i2, i3);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectionCorner)) {
            return false;
        }
        SelectionCorner selectionCorner = (SelectionCorner) obj;
        return this.x == selectionCorner.x && this.y == selectionCorner.y && this.z == selectionCorner.z;
    }

    @Override
    public final int hashCode() {
        // All three fields feed the hash, matching equals, which compares all three.
        return Integer.hashCode(this.z) + hashing.HashUtil.combine(this.y, Integer.hashCode(this.x) * 31, 31);
    }

    @Override
    public final String toString() {
        return "SelectionCorner(x=" + this.x + ", y=" + this.y + ", z=" + this.z + ")";
    }
}
