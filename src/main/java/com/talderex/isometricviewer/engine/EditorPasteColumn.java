/*
 * Immutable x and z column key; equal coordinates give equal objects and hash codes.
 */
package com.talderex.isometricviewer.engine;

public final class EditorPasteColumn {
    public final int x;
    public final int z;

    public EditorPasteColumn(int x, int z) {
        this.x = x;
        this.z = z;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EditorPasteColumn)) return false;
        EditorPasteColumn column = (EditorPasteColumn) other;
        return x == column.x && z == column.z;
    }

    @Override public int hashCode() {
        // For example x=1, z=2 gives 31*1+2 = 33.
        return 31 * Integer.hashCode(x) + Integer.hashCode(z);
    }

    @Override public String toString() {
        return "EditorPasteColumn(x=" + x + ", z=" + z + ")";
    }
}
