/*
 * Immutable width, height and depth of an editor cuboid, with a size check, a section estimate,
 * Bundle export and value equality.
 */
package com.talderex.isometricviewer.engine;

import android.os.Bundle;


public final class CuboidSize {

    /**
     * 3 x 3 x 3 passes isValid.
     */
    public static final CuboidSize DEFAULT = new CuboidSize(3, 3, 3);
    public final int width;
    public final int height;
    public final int depth;

    public CuboidSize(int width, int height, int depth) {
        this.width = width;
        this.height = height;
        this.depth = depth;
    }

    /** The 16-block sections a cuboid of this height spans at most (an edit's space estimate). */
    public final int getSectionCount() {
        // Rounds height up to whole 16-block sections and adds one: height 16 gives 2, height 17
        // gives 3.
        return (this.height + 15) / 16 + 1;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("cuboid_width", this.width);
        bundle.putInt("cuboid_height", this.height);
        bundle.putInt("cuboid_depth", this.depth);
        // Multiplied as long because 5000 cubed would overflow an int; it is written even when
        // isValid is false.
        bundle.putLong("volume", (long) this.width * this.height * this.depth);
        return bundle;
    }

    public final boolean isValid() {
        if (1 <= this.width && this.width < 5001) {
            if (1 <= this.height && this.height < 5001) {
                // Each side must be 1 to 5000 and the volume at most 25,000,000: 5000 x 5000 x 1
                // passes, while 5000 x 5000 x 2 fails.
                if (1 <= this.depth && this.depth < 5001 && (long) this.width * this.height * this.depth <= 25000000L) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CuboidSize)) {
            return false;
        }
        CuboidSize cuboidSize = (CuboidSize) obj;
        return this.width == cuboidSize.width && this.height == cuboidSize.height && this.depth == cuboidSize.depth;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Equals (width * 31 + height) * 31 + depth, built from the same three fields that equals
        // compares.
        return Integer.hashCode(this.depth) + (Integer.hashCode(this.width) * 31 + this.height) * 31;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "EditorCuboid(width=" + this.width + ", height=" + this.height + ", depth=" + this.depth + ")";
    }
}
