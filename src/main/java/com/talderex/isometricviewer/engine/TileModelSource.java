package com.talderex.isometricviewer.engine;

/**
 * Source of model states for the renderer.
 */
public interface TileModelSource {

    /**
     * Returns the source name.
     *
     * @return source name
     */
    String getName();

    /**
     * Attaches the given state to the source.
     *
     * @param state state to attach
     */
    void attach(PlacementRollbackVisualState state);

    /**
     * Creates one model state.
     *
     * @param camera active camera
     * @return created model state
     */
    PlacementRollbackVisualState create(Camera camera);
}
