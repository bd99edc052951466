/*
 * A value type of seventeen fields: placement pivot and offset, rotation and mirroring, a camera
 * pose with far distance, an opening radius and a vertical crop range. copyWith$default derives
 * copies in which a mask picks which of some fields to keep. equals and hashCode cover every
 * field, and toString prints every field.
 */
package com.talderex.isometricviewer.engine;

/**
 * Immutable snapshot of a building placement and its camera. It is compared by value, and applyTo
 * writes it back onto a SceneCamera.
 */
public final class PlacingTransformState {
    public final float pivotX;
    public final float pivotY;
    public final float pivotZ;
    public final float offsetX;
    public final float offsetY;
    public final float offsetZ;
    public final float rotation;
    public final float camX;
    public final float camY;
    public final float camZ;
    public final float camYaw;
    public final float camPitch;
    public final float camFar;
    public final float openingRenderRadius;
    public final int cropBottomY;
    public final int cropTopY;
    public final boolean mirrored;

    public PlacingTransformState(float pivotX, float pivotY, float pivotZ, float offsetX, float offsetY, float offsetZ, float rotation, float camX, float camY, float camZ, float camYaw, float camPitch, float camFar, float openingRenderRadius, int cropBottomY, int cropTopY, boolean mirrored) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.pivotZ = pivotZ;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.rotation = rotation;
        this.camX = camX;
        this.camY = camY;
        this.camZ = camZ;
        this.camYaw = camYaw;
        this.camPitch = camPitch;
        this.camFar = camFar;
        this.openingRenderRadius = openingRenderRadius;
        this.cropBottomY = cropBottomY;
        this.cropTopY = cropTopY;
        this.mirrored = mirrored;
    }

    /**
     * The field names change on the way across: pivot becomes position, mirrored becomes mirror,
     * openingRenderRadius becomes openingRadius, and the crop values become cropBottom and
     * cropTop. Other SceneCamera fields are left as they were.
     */
    public final void applyTo(SceneCamera placement) {
        placement.positionX = this.pivotX;
        placement.positionY = this.pivotY;
        placement.positionZ = this.pivotZ;
        placement.offsetX = this.offsetX;
        placement.offsetY = this.offsetY;
        placement.offsetZ = this.offsetZ;
        placement.rotation = this.rotation;
        placement.mirror = this.mirrored;
        placement.cameraX = this.camX;
        placement.cameraY = this.camY;
        placement.cameraZ = this.camZ;
        placement.cameraYaw = this.camYaw;
        placement.cameraPitch = this.camPitch;
        placement.cameraFar = this.camFar;
        placement.openingRadius = this.openingRenderRadius;
        placement.cropBottom = this.cropBottomY;
        placement.cropTop = this.cropTopY;
    }

    // A set bit in mask keeps the existing value; crop bounds fall back to Integer.MIN_VALUE otherwise.
    public static PlacingTransformState copyWith$default(
        PlacingTransformState placingTransformState,
        float pivotX, float pivotZ, float offsetX, float offsetY, float offsetZ, float camX, float camY, float camZ, int mask
    ) {
        // Only bits 1, 4, 16, 128, 256, 512, 16384 and 32768 are tested. pivotY, rotation, yaw,
        // pitch, far, opening radius and mirrored always come from the source, while offsetX and
        // offsetZ always come from the arguments. For example, mask 129 keeps pivotX and camX,
        // takes pivotZ, offsetY, camY and camZ from the arguments, and sets both crop bounds to
        // Integer.MIN_VALUE.
        return new PlacingTransformState(
            (mask & 1) != 0 ? placingTransformState.pivotX : pivotX,
            placingTransformState.pivotY,
            (mask & 4) != 0 ? placingTransformState.pivotZ : pivotZ,
            offsetX,
            (mask & 16) != 0 ? placingTransformState.offsetY : offsetY,
            offsetZ,
            placingTransformState.rotation,
            (mask & 128) != 0 ? placingTransformState.camX : camX,
            (mask & 256) != 0 ? placingTransformState.camY : camY,
            (mask & 512) != 0 ? placingTransformState.camZ : camZ,
            placingTransformState.camYaw,
            placingTransformState.camPitch,
            placingTransformState.camFar,
            placingTransformState.openingRenderRadius,
            (mask & 16384) != 0 ? placingTransformState.cropBottomY : Integer.MIN_VALUE,
            (mask & 32768) != 0 ? placingTransformState.cropTopY : Integer.MIN_VALUE,
            placingTransformState.mirrored
        );
    }

    public final float getPivotX() {
        return this.pivotX;
    }

    public final float getPivotY() {
        return this.pivotY;
    }

    public final float getPivotZ() {
        return this.pivotZ;
    }

    public final float getOffsetX() {
        return this.offsetX;
    }

    public final float getOffsetY() {
        return this.offsetY;
    }

    public final float getOffsetZ() {
        return this.offsetZ;
    }

    public final float getRotation() {
        return this.rotation;
    }

    public final boolean isMirrored() {
        return this.mirrored;
    }

    @Override
    public final int hashCode() {
        // A chain with multiplier 31 over every field in declaration order. Float.hashCode uses
        // the bit pattern, so 0.0f and −0.0f hash differently and every NaN hashes alike.
        int result = Float.hashCode(pivotX) * 31;
        result = (result + Float.hashCode(pivotY)) * 31;
        result = (result + Float.hashCode(pivotZ)) * 31;
        result = (result + Float.hashCode(offsetX)) * 31;
        result = (result + Float.hashCode(offsetY)) * 31;
        result = (result + Float.hashCode(offsetZ)) * 31;
        result = (result + Float.hashCode(rotation)) * 31;
        result = (result + Float.hashCode(camX)) * 31;
        result = (result + Float.hashCode(camY)) * 31;
        result = (result + Float.hashCode(camZ)) * 31;
        result = (result + Float.hashCode(camYaw)) * 31;
        result = (result + Float.hashCode(camPitch)) * 31;
        result = (result + Float.hashCode(camFar)) * 31;
        result = (result + Float.hashCode(openingRenderRadius)) * 31;
        result = (result + cropBottomY) * 31;
        result = (result + cropTopY) * 31;
        return Boolean.hashCode(mirrored) + result;
    }

    @Override
    public final String toString() {
        // The printed label is PlacingTransformVisualState, not the class name.
        return "PlacingTransformVisualState(pivotX=" + this.pivotX + ", pivotY=" + this.pivotY + ", pivotZ=" + this.pivotZ + ", offsetX=" + this.offsetX + ", offsetY=" + this.offsetY + ", offsetZ=" + this.offsetZ + ", rotation=" + this.rotation + ", camX=" + this.camX + ", camY=" + this.camY + ", camZ=" + this.camZ + ", camYaw=" + this.camYaw + ", camPitch=" + this.camPitch + ", camFar=" + this.camFar + ", openingRenderRadius=" + this.openingRenderRadius + ", cropBottomY=" + this.cropBottomY + ", cropTopY=" + this.cropTopY + ", mirrored=" + this.mirrored + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlacingTransformState)) {
            return false;
        }
        PlacingTransformState visualState = (PlacingTransformState) obj;
        // Floats are compared with Float.compare, not ==, so NaN equals NaN and 0.0f differs from
        // −0.0f. This matches hashCode and keeps the equals/hashCode contract.
        return Float.compare(this.pivotX, visualState.pivotX) == 0 && Float.compare(this.pivotY, visualState.pivotY) == 0 && Float.compare(this.pivotZ, visualState.pivotZ) == 0 && Float.compare(this.offsetX, visualState.offsetX) == 0 && Float.compare(this.offsetY, visualState.offsetY) == 0 && Float.compare(this.offsetZ, visualState.offsetZ) == 0 && Float.compare(this.rotation, visualState.rotation) == 0 && Float.compare(this.camX, visualState.camX) == 0 && Float.compare(this.camY, visualState.camY) == 0 && Float.compare(this.camZ, visualState.camZ) == 0 && Float.compare(this.camYaw, visualState.camYaw) == 0 && Float.compare(this.camPitch, visualState.camPitch) == 0 && Float.compare(this.camFar, visualState.camFar) == 0 && Float.compare(this.openingRenderRadius, visualState.openingRenderRadius) == 0 && this.cropBottomY == visualState.cropBottomY && this.cropTopY == visualState.cropTopY && this.mirrored == visualState.mirrored;
    }
}
