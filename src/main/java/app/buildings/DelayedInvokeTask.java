/*
 * Defers a single call to the fragment's load-failure handler, passing along the timestamp
 * captured at construction.
 */
package app.buildings;

/** Runs BuildingsCatalogFragment.onLoadFailed for a fragment and timestamp; every task id does the same. */
public final class DelayedInvokeTask implements Runnable {
    public final BuildingsCatalogFragment owner;
    public final long timestamp;
    public final int taskId;

    public DelayedInvokeTask(BuildingsCatalogFragment fragment, long timestamp, int i) {
        this.taskId = i;
        this.owner = fragment;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                // The fragment is held by a strong reference, so it stays reachable for as long as
                // this runnable is.
                this.owner.onLoadFailed(this.timestamp);
                return;
            case 1:
                this.owner.onLoadFailed(this.timestamp);
                return;
            case 2:
                this.owner.onLoadFailed(this.timestamp);
                return;
            default:
                this.owner.onLoadFailed(this.timestamp);
                return;
        }
    }
}
