// Stand-in for a Play services internal (not served) under a renamed name: a retry schedule whose delay a
// failure doubles (ui.checkemail.FailureDispatcher kind 4); -1 until a first delay is set.
package em;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public class RetryScheduler {
    public final ScheduledExecutorService executor;
    public long delaySeconds = -1;
    public ScheduledFuture<?> pendingTask;

    public RetryScheduler(ScheduledExecutorService executor) {
        this.executor = executor;
    }

    public void cancel() {
        if (pendingTask != null) {
            pendingTask.cancel(false);
        }
    }
}
