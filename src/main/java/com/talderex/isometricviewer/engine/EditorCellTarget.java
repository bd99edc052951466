/*
 * Immutable value key naming a cell by integer x, y and z, one face index and an expected long
 * value, with equality and hashing over all five fields. Two targets are equal only when every
 * field matches, so the same cell and face with a different expected value is a different key.
 */
package com.talderex.isometricviewer.engine;

import format.StringBuilders;
import hashing.HashUtil;
import app.view.ViewUtils;

public final class EditorCellTarget {

    /** X coordinate. */
    public final int x;

    /** Y coordinate. */
    public final int y;

    /** Z coordinate. */
    public final int z;

    /** Target cell face. */
    public final int face;

    /** Expected value of the target. */
    public final long expected;

    /**
     * @param x X coordinate
     * @param y Y coordinate
     * @param z Z coordinate
     * @param face face index
     * @param expected expected value
     */
    public EditorCellTarget(long expected, int x, int y, int z, int face) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.face = face;
        this.expected = expected;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EditorCellTarget)) {
            return false;
        }
        EditorCellTarget other = (EditorCellTarget) o;
        if (x != other.x) {
            return false;
        }
        if (y != other.y) {
            return false;
        }
        if (z != other.z) {
            return false;
        }
        if (face != other.face) {
            return false;
        }
        return expected == other.expected;
    }

    @Override
    public final int hashCode() {
        // Folds x, y, z and face in that order through HashUtil.hashWithInt with multiplier 31,
        // then adds Long.hashCode(expected). That hash XORs the high and low halves, so expected
        // values 1 and 1L<<32 contribute the same amount.
        int result = Integer.hashCode(x) * 31;
        int withY = HashUtil.hashWithInt(y, result, 31);
        int withZ = HashUtil.hashWithInt(z, withY, 31);
        int withFace = HashUtil.hashWithInt(face, withZ, 31);
        return Long.hashCode(expected) + withFace;
    }

    @Override
    public final String toString() {
        // Produces text shaped like EditorCellTarget(x=1, y=2, z=3, face=0, expected=5).
        StringBuilder builder = StringBuilders.builderWithPair(x, y, "EditorCellTarget(x=", ", y=", ", z=");
        StringBuilders.appendPair(builder, z, ", face=", face, ", expected=");
        return ViewUtils.finishWithLong(expected, ")", builder);
    }
}
