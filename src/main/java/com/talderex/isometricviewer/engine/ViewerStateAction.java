/*
 * A Function0 whose action is chosen by kind. Kinds 1 and 2 clear the screen's scrollPositive and
 * scrollNegative flags and return Unit. Every other kind returns the screen's view list, or an
 * empty list when none is set.
 */
package com.talderex.isometricviewer.engine;

import java.util.List;

/** Callbacks on a BuildingPlacer2: view list lookup and scroll flag resets. */
public final class ViewerStateAction implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public final BuildingPlacer2 screen;

    public ViewerStateAction(BuildingPlacer2 buildingPlacer2, int i) {
        this.kind = i;
        this.screen = buildingPlacer2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                List list = this.screen.viewList;
                // Never returns null, so callers can iterate the result without a check.
                return list == null ? java.util.Collections.emptyList() : list;
            }
            case 1: {
                this.screen.scrollPositive = false;
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                this.screen.scrollNegative = false;
                return kotlin.Unit.INSTANCE;
            }
            default: {
                List list2 = this.screen.viewList;
                return list2 == null ? java.util.Collections.emptyList() : list2;
            }
        }
    }
}
