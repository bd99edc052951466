/*
 * Holds the saved locals (activity, world, building, placement, placed) and resume state for a
 * suspended BuildingPlacer.placeBuilding call. invokeSuspend stores the result, sets the sign bit
 * of label and calls placeBuilding again with null arguments and this object, so that call must
 * take its state from here.
 */
package com.talderex.isometricviewer.engine;

public final class BuildingPlacerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public MainActivity activity;
    public World world;
    public Building building;
    public EngineScreen placement;
    public boolean placed;
    public Object result;
    public int label;
    public final BuildingPlacer placer;

    public BuildingPlacerContinuation(BuildingPlacer placer, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.placer = placer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return BuildingPlacer.placeBuilding(placer, null, null, null, false, this);
    }
}
