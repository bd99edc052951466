/*
 * Runnable over a list. Mode 0 hands the whole list to BuildingTaskManager.dispatchTasks. Any
 * other mode runs each element in list order on the calling thread.
 */
package app.buildings;

import java.util.List;


public final class ListRunner implements Runnable {
    public ListRunner(List list, int mode) {
        this.mode = mode;
        this.tasks = list;
    }

    public final int mode;
    public final List tasks;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                {
                    Object clock = BuildingTaskManager.INSTANCE;
                    BuildingTaskManager.dispatchTasks(this.tasks);
                    return;
                }
            default:
                // Every element must be a Runnable. An element that is not throws
                // ClassCastException, and the elements after it do not run.
                for (Runnable runnable : (List<Runnable>) this.tasks) {
                    runnable.run();
                }
                return;
        }
    }
}
