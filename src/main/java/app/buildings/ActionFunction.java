/*
 * Zero-argument function whose result depends on mode. Mode 0 returns
 * BuildingTaskManager.isCurrentSafe for the owner. Any other mode passes the owner to
 * BuildingTaskManager.complete and returns Unit.
 */
package app.buildings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionFunction implements Function0 {
    public ActionFunction(CatalogOwner selectionOwner, int mode) {
        this.mode = mode;
        this.owner = selectionOwner;
    }

    public final int mode;
    public final CatalogOwner owner;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                {
                    return BuildingTaskManager.isCurrentSafe(this.owner);
                }
            default:
                {
                    // The LoadCallback wraps the same owner with kind 4, so completion reports
                    // back to the owner that started it.
                    BuildingTaskManager.complete(this.owner, new LoadCallback(this.owner, 4));
                    return Unit.INSTANCE;
                }
        }
    }
}
