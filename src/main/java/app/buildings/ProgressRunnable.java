/*
 * Task that, whatever its kind, sets the captured viewer's progress to 100 through
 * BuildingTaskManager.updateProgress when run. Reading BuildingTaskManager.scope first ensures
 * that class is initialised before the call.
 */
package app.buildings;

public final class ProgressRunnable implements ColorMath {
    public final int kind;
    public final CatalogOwner viewer;

    public ProgressRunnable(CatalogOwner structureSavingViewer, int kind) {
        this.kind = kind;
        this.viewer = structureSavingViewer;
    }

    @Override // ColorMath
    public final void run() {
        kotlinx.coroutines.CoroutineScope clock;
        int kind = this.kind;
        CatalogOwner structureSavingViewer = this.viewer;
        switch (kind) {
            case 0:
                clock = BuildingTaskManager.scope;
                BuildingTaskManager.updateProgress(structureSavingViewer, 100);
                return;
            default:
                clock = BuildingTaskManager.scope;
                BuildingTaskManager.updateProgress(structureSavingViewer, 100);
                return;
        }
    }
}
