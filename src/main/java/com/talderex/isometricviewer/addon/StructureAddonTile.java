/*
 * One tile of a split structure: a file name plus the tile's offset and size within the whole
 * structure. ExportCallback prints the offsets and sizes of these tiles. Equality covers the name
 * and all six ints, so two tiles with identical geometry but different files are unequal.
 */
package com.talderex.isometricviewer.addon;

public final class StructureAddonTile {
    /**
     * Must be non-null, because equals and hashCode call methods on it.
     */
    public final String fileName;
    public final int offsetX;
    public final int offsetY;
    public final int offsetZ;
    public final int sizeX;
    public final int sizeY;
    public final int sizeZ;

    public StructureAddonTile(
            final String fileName,
            final int offsetX,
            final int offsetY,
            final int offsetZ,
            final int sizeX,
            final int sizeY,
            final int sizeZ
    ) {
        this.fileName = fileName;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
    }

    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof StructureAddonTile)) return false;
        final StructureAddonTile tile = (StructureAddonTile) other;
        if (!fileName.equals(tile.fileName)) return false;
        if (offsetX != tile.offsetX) return false;
        if (offsetY != tile.offsetY) return false;
        if (offsetZ != tile.offsetZ) return false;
        if (sizeX != tile.sizeX) return false;
        if (sizeY != tile.sizeY) return false;
        return sizeZ == tile.sizeZ;
    }

    public final int hashCode() {
        // Starts from the name's hash, then folds each int with multiplier 31. For example, with
        // every int at 0, the result is the name's hash times 31 to the sixth power, computed with
        // int overflow.
        int result = fileName.hashCode();
        result = 31 * result + Integer.hashCode(offsetX);
        result = 31 * result + Integer.hashCode(offsetY);
        result = 31 * result + Integer.hashCode(offsetZ);
        result = 31 * result + Integer.hashCode(sizeX);
        result = 31 * result + Integer.hashCode(sizeY);
        result = 31 * result + Integer.hashCode(sizeZ);
        return result;
    }

    public final String toString() {
        // The name is printed unquoted, so names containing commas make the output ambiguous to
        // read.
        return "StructureAddonTile(fileName=" + fileName + ", offsetX=" + offsetX + ", offsetY=" + offsetY + ", offsetZ=" + offsetZ + ", sizeX=" + sizeX + ", sizeY=" + sizeY + ", sizeZ=" + sizeZ + ")";
    }
}
