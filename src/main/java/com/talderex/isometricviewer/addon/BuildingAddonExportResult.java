/*
 * Immutable value holder for one finished add-on export: the written file, counts, byte and volume
 * totals and three size dimensions. Two results are equal when all eight fields match, and
 * hashCode and toString cover the same eight fields.
 */
package com.talderex.isometricviewer.addon;

import java.io.File;

public final class BuildingAddonExportResult {
    /**
     * Must be non-null: equals and hashCode call methods on it directly and throw
     * NullPointerException otherwise.
     */
    public final File file;
    public final int tileCount;
    public final long sourceVolume;
    public final long structureBytes;
    public final int compatibilitySubstitutions;
    public final int sizeX;
    public final int sizeY;
    public final int sizeZ;

    public BuildingAddonExportResult(
            File file,
            int tileCount,
            long sourceVolume,
            long structureBytes,
            int compatibilitySubstitutions,
            int sizeX,
            int sizeY,
            int sizeZ
    ) {
        this.file = file;
        this.tileCount = tileCount;
        this.sourceVolume = sourceVolume;
        this.structureBytes = structureBytes;
        this.compatibilitySubstitutions = compatibilitySubstitutions;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
    }

    /**
     * Compares the file with File.equals, which compares abstract pathnames without touching the
     * disk, and the seven numbers by value; the instanceof check rejects null and other types.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BuildingAddonExportResult)) {
            return false;
        }

        BuildingAddonExportResult result = (BuildingAddonExportResult) other;
        return file.equals(result.file)
                && tileCount == result.tileCount
                && sourceVolume == result.sourceVolume
                && structureBytes == result.structureBytes
                && compatibilitySubstitutions == result.compatibilitySubstitutions
                && sizeX == result.sizeX
                && sizeY == result.sizeY
                && sizeZ == result.sizeZ;
    }

    /**
     * Folds the fields in declaration order as h = h * 31 + fieldHash, starting from the file's
     * hash, so results that are equal hash equally; the int arithmetic may overflow and wrap.
     */
    @Override
    public int hashCode() {
        int result = file.hashCode() * 31;
        result = (((result + Integer.hashCode(tileCount)) * 31 + Long.hashCode(sourceVolume)) * 31 + Long.hashCode(structureBytes)) * 31;
        result = (result + Integer.hashCode(compatibilitySubstitutions)) * 31;
        result = (result + Integer.hashCode(sizeX)) * 31;
        result = (result + Integer.hashCode(sizeY)) * 31;
        return Integer.hashCode(sizeZ) + result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The file is printed under the label addon rather than its field name.
        builder.append("BuildingAddonExportResult(addon=");
        builder.append(file);
        builder.append(", tileCount=");
        builder.append(tileCount);
        builder.append(", sourceVolume=");
        builder.append(sourceVolume);
        builder.append(", structureBytes=");
        builder.append(structureBytes);
        builder.append(", compatibilitySubstitutions=");
        builder.append(compatibilitySubstitutions);
        builder.append(", sizeX=");
        builder.append(sizeX);
        builder.append(", sizeY=");
        builder.append(sizeY);
        builder.append(", sizeZ=");
        builder.append(sizeZ);
        builder.append(')');
        return builder.toString();
    }
}
