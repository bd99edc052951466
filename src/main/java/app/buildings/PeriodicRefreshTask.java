/*
 * Self-rescheduling 10-second tick. Mode 0 refreshes BuildingEditorTracker's state, and any other
 * mode persists EditorFlowTracker's flow. Each tick runs under the tracker instance's lock and
 * reposts itself only while both an activity and a current flow are set. Clearing either one ends
 * the loop at the next tick.
 */
package app.buildings;

public final class PeriodicRefreshTask implements Runnable {
    public final int mode;

    public PeriodicRefreshTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                BuildingEditorTracker instance = BuildingEditorTracker.instance;
                synchronized (instance) {
                    if (BuildingEditorTracker.editorActivity != null && BuildingEditorTracker.currentFlow != null) {
                        BuildingEditorTracker.refreshState();
                        // The same object is reposted, so the mode carries over without a new
                        // allocation.
                        BuildingEditorTracker.mainHandler.postDelayed(this, 10000L);
                    }
                }
                return;
            default:
                EditorFlowTracker instance2 = EditorFlowTracker.instance;
                synchronized (instance2) {
                    if (EditorFlowTracker.activity != null && EditorFlowTracker.currentFlow != null) {
                        EditorFlowTracker.persistFlow();
                        EditorFlowTracker.mainHandler.postDelayed(this, 10000L);
                    }
                }
                return;
        }
    }
}
