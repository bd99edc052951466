/*
 * A marker class with no fields, so any two instances are equal. The export limits appear only as
 * constants inside its hashCode and toString.
 */
package com.talderex.isometricviewer.addon;

public final class StructureAddonLimits {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StructureAddonLimits)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the six limit constants in the same order as toString, multiplying by 31 between
        // them. The result is a fixed value that wraps on int overflow.
        int partial = ((((Long.hashCode(12000000L) * 31 + 320) * 31 + 320) * 31 + 320) * 31 + 500) * 31;
        return Long.hashCode(201326592L) + partial;
    }

    @Override
    public final String toString() {
        return "StructureAddonLimits(maxVolume=12000000, maxSizeX=320, maxSizeY=320, maxSizeZ=320, maxTileCount=500, maxStructureBytes=201326592)";
    }
}
