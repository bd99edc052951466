/*
 * One link in a retry chain around a Play services Task. A success completes the shared
 * TaskCompletionSource with the result. A failure may schedule another attempt through the
 * scheduler function, as a RetryAction carrying the same source, functions and the current count.
 * Only counts 0 and 1 can retry, and only when shouldRetry accepts the exception. Otherwise the
 * source fails with that exception. The trySet calls leave a source that has already completed
 * unchanged.
 */
package app.buildings;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.dispatch6.RetryAction;
import java.util.concurrent.CancellationException;

public final class RetryOnCompleteListener implements OnCompleteListener {
    public final kotlin.jvm.functions.Function0 action;
    public final TaskCompletionSource completionSource;
    public final kotlin.jvm.functions.Function2 scheduler;
    public final kotlin.jvm.functions.Function0 retryAction;
    public final kotlin.jvm.functions.Function1 shouldRetry;
    public final int retryCount;

    public RetryOnCompleteListener(int retryCount, TaskCompletionSource completionSource, kotlin.jvm.functions.Function0 retryAction, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 shouldRetry, kotlin.jvm.functions.Function2 scheduler) {
        this.completionSource = completionSource;
        this.retryCount = retryCount;
        this.shouldRetry = shouldRetry;
        this.scheduler = scheduler;
        this.retryAction = retryAction;
        this.action = action;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        task.getClass();
        TaskCompletionSource taskCompletionSource = this.completionSource;
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
            return;
        }
        Exception exception = task.getException();
        if (exception == null) {
            // A failed task with no exception, as happens on cancellation, is reported as a
            // CancellationException. This guarantees shouldRetry and the source always receive a
            // non-null exception.
            exception = new CancellationException();
        }
        int count = this.retryCount;
        if (count < 2) {
            kotlin.jvm.functions.Function1 retryCheck = this.shouldRetry;
            if (((Boolean) retryCheck.invoke(exception)).booleanValue()) {
                // The delay passed to the scheduler is 750 after the first failure (count 0) and
                // 1750 after the second (count 1). Counts of 2 or more fall through to the failure
                // below.
                this.scheduler.invoke(count == 0 ? 750L : 1750L, new RetryAction(count, taskCompletionSource, this.retryAction, this.action, retryCheck, this.scheduler));
                return;
            }
        }
        taskCompletionSource.trySetException(exception);
    }
}
