/*
 * Host contract: supplies the building and world, takes a renderer callback, creates a screen for
 * a world and attaches to the activity.
 */
package com.talderex.isometricviewer.engine;

public interface GameHost {
    Building getBuilding();
    World getWorld();

    void setCallback(EngineRenderer renderer);
    EngineScreen createController(World world);
    void attach2(MainActivity activity);

}
