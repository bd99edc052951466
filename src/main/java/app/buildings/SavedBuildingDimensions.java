/*
 * Value class of two int chunk counts, with equality and hash built from both fields.
 */
package app.buildings;

/**
 * Size of a saved building in chunks along X and Y.
 */
public final class SavedBuildingDimensions {
    public final int chunksX;
    public final int chunksY;

    public SavedBuildingDimensions(int x, int y) {
        this.chunksX = x;
        this.chunksY = y;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SavedBuildingDimensions)) return false;
        SavedBuildingDimensions savedBuildingDimensions = (SavedBuildingDimensions) other;
        if (this.chunksX != savedBuildingDimensions.chunksX) return false;
        if (this.chunksY != savedBuildingDimensions.chunksY) return false;
        return true;
    }

    public int hashCode() {
        // Computes 31 times chunksX plus chunksY, so (2, 3) hashes to 65, and equal pairs always
        // share a hash.
        return Integer.hashCode(this.chunksY) + (Integer.hashCode(this.chunksX) * 31);
    }

    public String toString() {
        int a = this.chunksX;
        int b = this.chunksY;
        StringBuilder sb = new StringBuilder();
        // The labels read chunksOnX and chunksOnY, not the field names, for example
        // SavedBuildingDimensions(chunksOnX=2, chunksOnY=3).
        sb.append("SavedBuildingDimensions(chunksOnX=");
        sb.append(a);
        sb.append(", chunksOnY=");
        sb.append(b);
        sb.append(")");
        return sb.toString();
    }
}
