/*
 * Runs a native building import from a single Long argument. It packs the captured Bounds into a
 * six-int array and wraps an ActionLambda in an EditorImportControl. It then passes the building
 * id, the Long, the array and the control to EditorNative.importBuilding and returns that call's
 * result.
 */
package com.talderex.isometricviewer.engine;

public final class BuildingImporter implements kotlin.jvm.functions.Function1 {
    public final long buildingId;
    public final Bounds settings;
    public final kotlin.coroutines.CoroutineContext scope;
    public final World world;
    public final Building building;

    public BuildingImporter(long buildingId, Bounds settings, kotlin.coroutines.CoroutineContext coroutineContext, World world, Building building) {
        this.buildingId = buildingId;
        this.settings = settings;
        this.scope = coroutineContext;
        this.world = world;
        this.building = building;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Long; another type throws ClassCastException and null throws
        // NullPointerException on unboxing.
        final long lng = (Long) obj;
        // The order is left, right, front, rear, bottom, top, and the native call receives the
        // values only by position.
        final int[] bounds = new int[]{
                this.settings.left, this.settings.right,
                this.settings.front, this.settings.rear,
                this.settings.bottom, this.settings.top
        };
        EditorImportControl control = new EditorImportControl(new ActionLambda(2, this.scope, this.world, this.building));

        EditorNative editorNative = EditorNative.INSTANCE;
        return editorNative.importBuilding(this.buildingId, lng, bounds, control);
    }
}
