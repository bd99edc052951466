package app.remote;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in for Play services' result callback binder under the name TypedDelegate uses (no jar has it): the same binder as remote.ResultBinder; the remote side's reply completes the task source. */
public class BinderCallback extends remote.ResultBinder {
    public BinderCallback(int kind, TaskCompletionSource<?> source) {
        super(kind, source);
    }
}
