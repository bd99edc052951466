package com.talderex.isometricviewer.Controller;

/**
 * Moves the building that is being placed over the world.
 */
public interface OffsetController {
    float getBuildingRotation();

    void addOffsetX(float offsetX);

    void addOffsetY(float offsetY);
}
