package app.buildings;

import core.Unit;
import functions.Callback2;
import timing.Clock;

/**
 * Mode 0 returns whether the owner is still current. Other modes complete the owner with a
 * LoadCallback and return Unit.
 */
public final class ActionFunction implements Callback2 {
    public ActionFunction(CatalogOwner selectionOwner, int mode) {
        this.mode = mode;
        this.owner = selectionOwner;
    }

    public final int mode;
    public final CatalogOwner owner;

    @Override // functions.Callback2
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                {
                    Clock clock = BuildingTaskManager.scope;
                    // The check's result is returned unchanged.
                    return BuildingTaskManager.isCurrentSafe(this.owner);
                }
            default:
                {
                    Clock clock2 = BuildingTaskManager.scope;
                    BuildingTaskManager.complete(this.owner, new LoadCallback(this.owner, 4));
                    return Unit.INSTANCE;
                }
        }
    }
}
