/*
 * Immutable value holder for one build outcome: three output files, a namespace and tool
 * identifier, a tile count and a structure byte size. Equality, hashing and the text form all
 * cover the same seven fields.
 */
package com.talderex.isometricviewer.addon;


import java.io.File;

public final class StructureAddonBuildResult {
    public final File behaviorPack;
    public final File resourcePack;
    public final File addon;
    public final String namespace;
    public final String toolIdentifier;
    public final int tileCount;
    public final long structureBytes;

    public StructureAddonBuildResult(File behaviorPack, File resourcePack, File addon,
                                     String namespace, String toolIdentifier,
                                     int tileCount, long structureBytes) {
        this.behaviorPack = behaviorPack;
        this.resourcePack = resourcePack;
        this.addon = addon;
        this.namespace = namespace;
        this.toolIdentifier = toolIdentifier;
        this.tileCount = tileCount;
        this.structureBytes = structureBytes;
    }

    /**
     * Two results are equal only when all seven fields match; a null object field throws
     * NullPointerException here.
     */
    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof StructureAddonBuildResult) {
                StructureAddonBuildResult other = (StructureAddonBuildResult) o;
                if (behaviorPack.equals(other.behaviorPack) && resourcePack.equals(other.resourcePack)
                        && addon.equals(other.addon) && namespace.equals(other.namespace)
                        && toolIdentifier.equals(other.toolIdentifier) && tileCount == other.tileCount
                        && structureBytes == other.structureBytes) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order with multiplier 31, consistent with equals; a null
     * object field throws.
     */
    @Override
    public final int hashCode() {
        int behaviorHash = behaviorPack.hashCode() * 31;
        int resourceHash = (resourcePack.hashCode() + behaviorHash) * 31;
        int textHash = ((((addon.hashCode() + resourceHash) * 31 + namespace.hashCode()) * 31) +
                toolIdentifier.hashCode()) * 31;
        int tileHash = (textHash + Integer.hashCode(tileCount)) * 31;
        return Long.hashCode(structureBytes) + tileHash;
    }

    /**
     * Lists every field as name=value in declaration order inside StructureAddonBuildResult(...).
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("StructureAddonBuildResult(behaviorPack=").append(behaviorPack)
                .append(", resourcePack=").append(resourcePack).append(", addon=").append(addon)
                .append(", namespace=").append(namespace).append(", toolIdentifier=").append(toolIdentifier)
                .append(", tileCount=").append(tileCount).append(", structureBytes=");
        return builder.append(structureBytes).append(")").toString();
    }
}
