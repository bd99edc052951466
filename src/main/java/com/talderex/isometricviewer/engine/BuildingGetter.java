/*
 * Returns one of two fields of the captured Building: kind 0 yields info and any other kind yields
 * data, read when invoke runs rather than at construction.
 */
package com.talderex.isometricviewer.engine;

public final class BuildingGetter implements kotlin.jvm.functions.Function0 {
    public final Building building;
    public final int kind;

    public BuildingGetter(Building building, int kind) {
        this.kind = kind;
        this.building = building;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return building.info;
            default:
                return building.data;
        }
    }
}
