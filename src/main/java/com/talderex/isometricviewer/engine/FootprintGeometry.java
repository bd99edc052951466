/*
 * Value holder for two float arrays, edges and spans, compared and hashed by content rather than
 * by reference.
 */
package com.talderex.isometricviewer.engine;

import java.util.Arrays;

public final class FootprintGeometry {
    public final float[] edges;
    public final float[] spans;

    public FootprintGeometry(float[] edges, float[] spans) {
        // The arrays are stored as given, so later writes through the caller's reference change
        // this object's equality and hash.
        this.edges = edges;
        this.spans = spans;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FootprintGeometry)) {
            return false;
        }
        FootprintGeometry other = (FootprintGeometry) obj;
        if (!Arrays.equals(this.edges, other.edges)) {
            return false;
        }
        if (!Arrays.equals(this.spans, other.spans)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Content hashes keep hashCode consistent with equals. A null array hashes as 0 and equals
        // another null.
        return Arrays.hashCode(this.spans) + Arrays.hashCode(this.edges) * 31;
    }

    public final String toString() {
        return "FootprintGeometry(edges=" + Arrays.toString(this.edges) + ", spans=" + Arrays.toString(this.spans) + ")";
    }
}
