package com.talderex.isometricviewer.engine;

import android.os.Bundle;


/**
 * Immutable cuboid dimensions; equality and hashing use all three sides.
 */
public final class CuboidSize {

    public static final CuboidSize DEFAULT = new CuboidSize(3, 3, 3);
    public final int width;
    public final int height;
    public final int depth;

    public CuboidSize(int i, int i2, int i3) {
        this.width = i;
        this.height = i2;
        this.depth = i3;
    }

    /** The 16-block sections a cuboid of this height spans at most (an edit's space estimate). */
    public final int getSectionCount() {
        return (this.height + 15) / 16 + 1;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        int i = this.width;
        bundle.putInt("cuboid_width", i);
        int i2 = this.height;
        bundle.putInt("cuboid_height", i2);
        int i3 = this.depth;
        bundle.putInt("cuboid_depth", i3);
        // The sides are widened to long before multiplying, because 5000³ is 1.25e11, beyond int.
        // The size is not validated here, so call isValid first if that matters.
        bundle.putLong("volume", (long) i * i2 * i3);
        return bundle;
    }

    /**
     * Each side must be in 1..5000 and the volume at most 25,000,000. For example, 5000×5000×1
     * passes and 5000×5000×2 fails.
     */
    public final boolean isValid() {
        int i = this.width;
        if (1 <= i && i < 5001) {
            int i2 = this.height;
            if (1 <= i2 && i2 < 5001) {
                int i3 = this.depth;
                if (1 <= i3 && i3 < 5001 && (long) i * i2 * i3 <= 25000000L) {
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
        return Integer.hashCode(this.depth) + (Integer.hashCode(this.width) * 31 + this.height) * 31;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "EditorCuboid(width=" + this.width + ", height=" + this.height + ", depth=" + this.depth + ")";
    }
}
