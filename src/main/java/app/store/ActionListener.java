/*
 * Callback with two behaviours chosen by kind, using three untyped fields whose meaning depends on
 * kind. Kind 0 treats the invoked value as a failure: it reports the throwable, closes the
 * request's queue with it, and hands each still-queued item to a discard callback. Any other kind
 * treats the value as the activity, resumes a dialog for it and then posts a task to its UI
 * thread. Both branches return Unit.
 */
package app.store;

import com.talderex.buildingsformcpe.BuildingOffline;
import com.talderex.buildingsformcpe.SortingActivity;

import app.buildings.ActivityResumeTask;
import app.buildings.BuildingTaskManager;
import app.buildings.CatalogOwner;
import app.buildings.SwitchCallback2;
import app.buildings.ui.OfflineBuildingsFragment;
import app.dispatch8.DispatchRunnable;
import messaging.DownloadRequest;
import callback.Callback1;
import channel.ClosedToken;
import channel.ResultQueue;
import handler.ItemCallback;
import kotlinx.coroutines.CoroutineScope;

public final class ActionListener implements Callback1, kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionListener(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object result) {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // The casts below must match how the fields were filled for this kind; a mismatch throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                SwitchCallback2 onError = (SwitchCallback2) first;
                DownloadRequest request = (DownloadRequest) second;
                ItemCallback onDiscard = (ItemCallback) third;
                Throwable th = (Throwable) result;
                onError.invoke(th);
                // Order here: the error callback runs first, then the queue is closed with the
                // same throwable, then it is drained.
                ResultQueue queue = (ResultQueue) request.queue;
                queue.close(th, false);
                // hand every item still queued to the discard callback
                while (true) {
                    Object nextItem = queue.poll();
                    // A ClosedToken counts as the end of the queue, like null, so it is never
                    // passed to onDiscard.
                    if (nextItem instanceof ClosedToken) {
                        nextItem = null;
                    }
                    if (nextItem == null) {
                        return unit;
                    }
                    onDiscard.invoke(nextItem, th);
                }
            }
            default: {
                CatalogOwner requestState = (CatalogOwner) first;
                OfflineBuildingsFragment onRestored = (OfflineBuildingsFragment) second;
                BuildingOffline onRestoreFailed = (BuildingOffline) third;
                SortingActivity activity = (SortingActivity) result;
                CoroutineScope clock = BuildingTaskManager.scope;
                // The dialog is resumed on the calling thread; only the DispatchRunnable work goes
                // through runOnUiThread.
                BuildingTaskManager.resumeDialog(activity, requestState);
                DispatchRunnable task = new DispatchRunnable(onRestored, activity, onRestoreFailed);
                activity.runOnUiThread(new ActivityResumeTask(activity, task, 1));
                return unit;
            }
        }
    }
}
