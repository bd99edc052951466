/*
 * Immutable result of a size check run before export. It records whether the size could be
 * determined, whether it fits, the three dimensions and an estimated tile count. writeToBundle
 * flattens it into Bundle keys, and equality and hashing cover all six fields.
 */
package com.talderex.isometricviewer.addon;

import android.os.Bundle;

import java.util.Objects;

public final class PreflightResult {
    public final boolean known;
    public final boolean compatible;
    public final long sizeX;
    public final long sizeY;
    public final long sizeZ;
    public final long estimatedTiles;

    public PreflightResult(boolean known, boolean compatible, long sizeX, long sizeY, long sizeZ, long estimatedTiles) {
        this.known = known;
        this.compatible = compatible;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.estimatedTiles = estimatedTiles;
    }

    public final boolean isCompatible() {
        return this.compatible;
    }

    public final boolean isKnown() {
        return this.known;
    }

    /**
     * size_preflight is "unknown" when known is false, and otherwise "compatible" or "too_large".
     * The dimensions and tile estimate are written only when known is true, so an unknown result
     * drops them. For example, known=true, compatible=false with a size of 400×64×400 writes
     * "too_large" plus four long entries.
     */
    public final void writeToBundle(Bundle bundle) {
        boolean isKnown = this.known;
        bundle.putString("size_preflight", !isKnown ? "unknown" : this.compatible ? "compatible" : "too_large");
        if (isKnown) {
            bundle.putLong("size_x", this.sizeX);
            bundle.putLong("size_y", this.sizeY);
            bundle.putLong("size_z", this.sizeZ);
            bundle.putLong("estimated_tiles", this.estimatedTiles);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreflightResult)) {
            return false;
        }
        PreflightResult preflightResult = (PreflightResult) obj;
        return this.known == preflightResult.known && this.compatible == preflightResult.compatible && this.sizeX == preflightResult.sizeX && this.sizeY == preflightResult.sizeY && this.sizeZ == preflightResult.sizeZ && this.estimatedTiles == preflightResult.estimatedTiles;
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes the two booleans and four longs in the same order that equals
        // compares them, so equal results hash equally.
        return Objects.hash(this.known, this.compatible, this.sizeX, this.sizeY, this.sizeZ, this.estimatedTiles);
    }

    @Override
    public final String toString() {
        return "Result(known=" + this.known + ", compatible=" + this.compatible + ", sizeX=" + this.sizeX + ", sizeY=" + this.sizeY + ", sizeZ=" + this.sizeZ + ", estimatedTiles=" + this.estimatedTiles + ")";
    }
}
