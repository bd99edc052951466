/*
 * Resolves a worker's foreground info before work runs. For non-expedited work, or on API 31 and
 * above, it completes its future with null at once. Otherwise it posts a DispatchRunnable with
 * case 0 to the task executor's second slot to fetch the worker's foreground info into a new
 * future, then adds a TaskRunnable listener to that future on the same executor.
 */
package app.dispatch;

import android.content.Context;
import android.os.Build;

import ads.task.TaskRunnable;

import app.executor.DispatchingExecutor;

import app.futures.ResultFuture;

import app.wrapper.TaggedHolder;

import androidx.work.ListenableWorker;
import androidx.work.Logger;

import androidx.work.impl.model.WorkSpec;

public final class WorkForegroundRunnable implements Runnable {
    public static final int TAG_ID;

    static {
        TAG_ID = 0;
        Logger.tagWithPrefix("WorkForegroundRunnable");
    }

    public final ResultFuture future;
    public final Context appContext;
    public final WorkSpec workSpec;
    public final ListenableWorker worker;
    public final ForegroundUpdater foregroundUpdater;
    public final TaggedHolder taskExecutor;

    public WorkForegroundRunnable(Context context, WorkSpec workSpec,
        ListenableWorker worker, ForegroundUpdater foregroundUpdater,
        TaggedHolder taskExecutor) {
        // Created per instance; case 0 of DispatchRunnable checks it for a cancellation marker
        // before asking the worker for foreground info.
        this.future = new ResultFuture();
        this.appContext = context;
        this.workSpec = workSpec;
        this.worker = worker;
        this.foregroundUpdater = foregroundUpdater;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public final void run() {
        // Example: an expedited job on API 30 takes the dispatch path, while the same job on API
        // 31, or a non-expedited job on any level, finishes at once with a null result.
        if (!this.workSpec.expedited || Build.VERSION.SDK_INT >= 31) {
            this.future.set((Object) null);
            return;
        }

        ResultFuture future = new ResultFuture();
        TaggedHolder executor = (TaggedHolder) this.taskExecutor;
        ((DispatchingExecutor) executor.secondSlot).execute(new DispatchRunnable(0, this, future));
        future.addListener(new TaskRunnable(this, future, false, 1), (DispatchingExecutor) executor.secondSlot);
    }
}
