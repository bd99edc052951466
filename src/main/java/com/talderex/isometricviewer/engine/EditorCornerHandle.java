/*
 * Immutable pairing of a selection corner with its opposite corner and a float position, compared
 * by value. equals requires both corners to match under their own equals and each coordinate to
 * match under Float.compare. hashCode mixes the same five fields, so equal handles hash alike.
 */
package com.talderex.isometricviewer.engine;

import app.core.AddonStatusMapper;
import com.talderex.isometricviewer.addon.AppendHelper;

public final class EditorCornerHandle {
    public final SelectionCorner corner;
    public final SelectionCorner opposite;
    public final float x;
    public final float y;
    public final float z;

    public EditorCornerHandle(SelectionCorner corner, SelectionCorner opposite, float x, float y, float z) {
        this.corner = corner;
        this.opposite = opposite;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof EditorCornerHandle) {
            EditorCornerHandle other = (EditorCornerHandle) o;
            // corner.equals and opposite.equals are called directly, so a null corner here throws
            // NullPointerException. The constructor does not reject null.
            if (corner.equals(other.corner) && opposite.equals(other.opposite)
                    && Float.compare(x, other.x) == 0 && Float.compare(y, other.y) == 0
                    && Float.compare(z, other.z) == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = corner.hashCode() * 31;
        // The opposite term is folded by hand, added and then multiplied by 31, while each
        // coordinate enters through HashUtil.hashWithInt as its Float.hashCode bits.
        int withOpposite = (opposite.hashCode() + result) * 31;
        int withX = hashing.HashUtil.hashWithInt(Float.hashCode(x), withOpposite, 31);
        int withY = hashing.HashUtil.hashWithInt(Float.hashCode(y), withX, 31);
        return Float.hashCode(z) + withY;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("EditorCornerHandle(corner=");
        builder.append(corner);
        builder.append(", opposite=");
        builder.append(opposite);
        builder.append(", x=");
        // The helper receives x, the y label, y and the z label, and the lines below append z and
        // the closing parenthesis.
        AppendHelper.appendFloatPair(builder, x, ", y=", y, ", z=");
        return builder.append(z).append(")").toString();
    }
}
