/*
 * Value object summarizing a native structure export: overall dimensions, source volume, a count
 * of compatibility substitutions and the list of tiles. equals and hashCode cover all six fields,
 * so two summaries match only when their tile lists match element by element.
 */
package com.talderex.isometricviewer.addon;

import java.util.ArrayList;

public final class NativeSummary {
    public final int sizeX;
    public final int sizeY;
    public final int sizeZ;
    /**
     * Held as a long, so values beyond Integer.MAX_VALUE are representable.
     */
    public final long sourceVolume;
    public final int compatibilitySubstitutions;
    /**
     * The list is stored as passed in. Later changes to it alter this summary's equality and hash.
     */
    public final ArrayList<StructureAddonTile> tiles;

    public NativeSummary(
            final int sizeX,
            final int sizeY,
            final int sizeZ,
            final long sourceVolume,
            final int compatibilitySubstitutions,
            final ArrayList<StructureAddonTile> tiles
    ) {
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.sourceVolume = sourceVolume;
        this.compatibilitySubstitutions = compatibilitySubstitutions;
        this.tiles = tiles;
    }

    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof NativeSummary)) return false;
        final NativeSummary summary = (NativeSummary) other;
        if (sizeX != summary.sizeX) return false;
        if (sizeY != summary.sizeY) return false;
        if (sizeZ != summary.sizeZ) return false;
        if (sourceVolume != summary.sourceVolume) return false;
        if (compatibilitySubstitutions != summary.compatibilitySubstitutions) return false;
        // ArrayList.equals is order-sensitive. The same tiles in a different order make the
        // summaries unequal. Each pair of tiles is compared with StructureAddonTile.equals.
        return tiles.equals(summary.tiles);
    }

    public final int hashCode() {
        // Folds the same fields as equals with multiplier 31, keeping hashCode consistent with
        // equals. tiles must be non-null here and in equals.
        int result = Integer.hashCode(sizeX);
        result = 31 * result + Integer.hashCode(sizeY);
        result = 31 * result + Integer.hashCode(sizeZ);
        result = 31 * result + Long.hashCode(sourceVolume);
        result = 31 * result + Integer.hashCode(compatibilitySubstitutions);
        result = 31 * result + tiles.hashCode();
        return result;
    }

    public final String toString() {
        // Tiles print through each tile's own toString, so a summary with many tiles produces a
        // long string.
        return "NativeSummary(sizeX=" + sizeX + ", sizeY=" + sizeY + ", sizeZ=" + sizeZ + ", sourceVolume=" + sourceVolume + ", compatibilitySubstitutions=" + compatibilitySubstitutions + ", tiles=" + tiles + ")";
    }
}
