/*
 * Immutable value record for one editor material: nine public final fields set once by the
 * constructor, value equality and a matching hash over all of them, a readable toString, and one
 * threshold test against the stored minimum palette. Equality and hashing read every field, so two
 * materials that differ in any single field, including the order of entries in parts, are distinct
 * keys in hash-based collections.
 */
package com.talderex.isometricviewer.engine;

import hashing.HashUtil;
import java.util.List;

public final class EditorMaterial {
    public final String category;
    public final String family;
    public final String key;
    public final int legacyId;
    public final String minecraftId;
    public final int minimumPalette;
    public final List parts;
    public final String shape;
    public final String texture;

    public EditorMaterial(String key, String minecraftId, String category, String shape, int minimumPalette, List parts, String family, String texture, int legacyId) {
        this.key = key;
        this.minecraftId = minecraftId;
        this.category = category;
        this.shape = shape;
        this.minimumPalette = minimumPalette;
        // The caller's list reference is stored as is, so later changes to that list also change
        // this material's equality and hash.
        this.parts = parts;
        this.family = family;
        this.texture = texture;
        this.legacyId = legacyId;
    }

    /**
     * The comparison is strict: with minimumPalette 4, a value of 4 gives false and 5 gives true.
     */
    public final boolean exceedsMinimumPalette(int value) {
        return value > this.minimumPalette;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EditorMaterial)) {
            return false;
        }
        EditorMaterial otherMaterial = (EditorMaterial) other;
        // equals is called on this material's reference fields, so key, minecraftId, category,
        // shape, parts, family and texture must be non-null here or a NullPointerException is
        // thrown.
        return this.key.equals(otherMaterial.key) && this.minecraftId.equals(otherMaterial.minecraftId) && this.category.equals(otherMaterial.category) && this.shape.equals(otherMaterial.shape) && this.minimumPalette == otherMaterial.minimumPalette && this.parts.equals(otherMaterial.parts) && this.family.equals(otherMaterial.family) && this.texture.equals(otherMaterial.texture) && this.legacyId == otherMaterial.legacyId;
    }

    public int hashCode() {
        // Uses the same nine fields as equals, so equal materials always produce equal hashes;
        // legacyId is added to the combined hash of the other eight.
        return Integer.hashCode(this.legacyId) + HashUtil.combine(HashUtil.combine(HashUtil.combine(HashUtil.combineInt(this.minimumPalette, HashUtil.combine(HashUtil.combine(HashUtil.combine(this.key.hashCode() * 31, 31, this.minecraftId), 31, this.category), 31, this.shape), 31), 31, this.parts), 31, this.family), 31, this.texture);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EditorMaterial(key=");
        sb.append(this.key);
        sb.append(", minecraftId=");
        sb.append(this.minecraftId);
        sb.append(", category=");
        sb.append(this.category);
        sb.append(", shape=");
        sb.append(this.shape);
        sb.append(", minimumPalette=");
        sb.append(this.minimumPalette);
        sb.append(", parts=");
        sb.append(this.parts);
        sb.append(", family=");
        sb.append(this.family);
        sb.append(", texture=");
        sb.append(this.texture);
        sb.append(", legacyId=");
        sb.append(this.legacyId);
        sb.append(")");
        return sb.toString();
    }
}
