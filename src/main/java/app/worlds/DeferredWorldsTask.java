/*
 * Holds a world name, import task holder, index and launch result so that a later run() can pass
 * them to WorldsListActivity.openWorldIfReady. All fields are final and set once in the
 * constructor, so the task is a fixed snapshot of those arguments.
 */
package app.worlds;

import com.talderex.isometricviewer.WorldsListActivity;

public final class DeferredWorldsTask implements Runnable {
    public final int kind;
    public final WorldsListActivity activity;
    public final String worldName;
    public final ImportTaskHolder taskHolder;
    public final int index;
    public final LaunchResult launchResult;

    public DeferredWorldsTask(WorldsListActivity activity, String worldName, ImportTaskHolder taskHolder, int index, LaunchResult launchResult, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.worldName = worldName;
        this.taskHolder = taskHolder;
        this.index = index;
        this.launchResult = launchResult;
    }

    @Override
    public final void run() {
        // Kind 0 and every other value reach the same call with the same arguments.
        switch (this.kind) {
            case 0:
                this.activity.openWorldIfReady(this.worldName, this.taskHolder, this.index, this.launchResult);
                return;
            default:
                this.activity.openWorldIfReady(this.worldName, this.taskHolder, this.index, this.launchResult);
                return;
        }
    }
}
