/*
 * Block picked by a ray: its integer position, whether it is air, and a mutable entry face that
 * equality ignores.
 */
package com.talderex.isometricviewer.engine;

import hashing.HashUtil;

public final class RaycastHit {
    public final int x;
    public final int y;
    public final int z;
    public final boolean isAir;
    /** The face the pick ray entered the block by: axis * 2, +1 when the ray went down that axis; -1 when unknown. */
    public int face = -1;

    public RaycastHit(int x, int y, int z, boolean isAir) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.isAir = isAir;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RaycastHit)) {
            return false;
        } else {
            RaycastHit hit = (RaycastHit) other;
            if (this.x != hit.x) {
                return false;
            } else if (this.y != hit.y) {
                return false;
            } else if (this.z != hit.z) {
                return false;
            } else {
                return this.isAir == hit.isAir;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Folds x, y and z with multiplier 31, pre-multiplying only before y, then adds the isAir
        // hash.
        int result = Integer.hashCode(this.x);
        result = HashUtil.combine(this.y, result * 31, 31);
        result = HashUtil.combine(this.z, result, 31);
        return result + Boolean.hashCode(this.isAir);
    }

    @Override
    public final String toString() {
        return "RaycastHit(x=" + this.x + ", y=" + this.y + ", z=" + this.z + ", isAir=" + this.isAir + ")";
    }
}
