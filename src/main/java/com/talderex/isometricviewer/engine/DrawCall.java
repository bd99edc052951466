/*
 * Immutable value holding one draw call's depth, mesh batch, lighting state and list of ranges,
 * with equality and hashing over all four.
 */
package com.talderex.isometricviewer.engine;

import java.util.ArrayList;

/** A single draw call: its depth, VBO, render state and ranges. */
public final class DrawCall {
    public final float depth;
    public final MeshBatch vbo;
    public final LightingUniforms state;
    public final ArrayList ranges;

    public DrawCall(float depth, MeshBatch vbo, LightingUniforms state, ArrayList ranges) {
        this.depth = depth;
        this.vbo = vbo;
        this.state = state;
        this.ranges = ranges;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DrawCall)) return false;
        DrawCall other = (DrawCall) o;
        // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, matching
        // Float.hashCode so equal calls hash alike.
        if (Float.compare(depth, other.depth) != 0) return false;
        // vbo, state and ranges must be non-null, or this and hashCode throw NullPointerException.
        if (!vbo.equals(other.vbo)) return false;
        if (!state.equals(other.state)) return false;
        // List equality is element by element in order, so the same ranges in another order make
        // two calls unequal.
        return ranges.equals(other.ranges);
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(depth);
        result = 31 * result + vbo.hashCode();
        result = 31 * result + state.hashCode();
        result = 31 * result + ranges.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Draw(depth=" + depth + ", vbo=" + vbo + ", state=" + state + ", ranges=" + ranges + ")";
    }
}
