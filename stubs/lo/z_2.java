package lo;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for a Firebase Messaging job under a shrunk name no jar has (not rebuilt): the task (b) that completes when
 * the job's work is done (TaskResultHandler2 kind 3).
 */
public final class z_2 {
    public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();
}
