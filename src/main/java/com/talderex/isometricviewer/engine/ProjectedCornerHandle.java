/*
 * An immutable value that pairs an EditorCornerHandle with a projected corner position and depth.
 * It defines data-class style equals, hashCode and toString over all four fields.
 */
package com.talderex.isometricviewer.engine;

import app.core.AddonStatusMapper;

public final class ProjectedCornerHandle {

    public final EditorCornerHandle handle;
    public final float cornerX;
    public final float cornerY;
    public final float depth;

    public ProjectedCornerHandle(EditorCornerHandle editorCornerHandle, float f, float f2, float f3) {
        this.handle = editorCornerHandle;
        this.cornerX = f;
        this.cornerY = f2;
        this.depth = f3;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ProjectedCornerHandle) {
                object = (ProjectedCornerHandle)object;
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f,
                // unlike ==. This keeps equality consistent with Float.hashCode.
                if (this.handle.equals(((ProjectedCornerHandle)object).handle) && Float.compare(this.cornerX, ((ProjectedCornerHandle)object).cornerX) == 0 && Float.compare(this.cornerY, ((ProjectedCornerHandle)object).cornerY) == 0 && Float.compare(this.depth, ((ProjectedCornerHandle)object).depth) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds handle, cornerX, cornerY and depth in that order with multiplier 31 through
        // AddonStatusMapper.hashStep, and adds depth's hash last.
        return Float.hashCode(this.depth) + AddonStatusMapper.hashStep(this.cornerY, AddonStatusMapper.hashStep(this.cornerX, this.handle.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        EditorCornerHandle editorCornerHandle = this.handle;
        float f = this.cornerX;
        float f2 = this.cornerY;
        float f3 = this.depth;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ProjectedCornerHandle(handle=");
        stringBuilder.append(editorCornerHandle);
        // cornerX and cornerY are printed under the shorter labels x and y.
        stringBuilder.append(", x=");
        stringBuilder.append(f);
        stringBuilder.append(", y=");
        stringBuilder.append(f2);
        stringBuilder.append(", depth=");
        stringBuilder.append(f3);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
