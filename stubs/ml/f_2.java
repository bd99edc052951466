package ml;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in (the in-app review library under a shrunk name no jar has; the Play Store is not rebuilt; a library branch of app.dispatch7.ActionRunnable): a request run on a service connection. */
public class f_2 implements Runnable {
    public final Object request;
    public final TaskCompletionSource<Object> source;

    @SuppressWarnings("unchecked")
    public f_2(Object connection, TaskCompletionSource<?> source, TaskCompletionSource<?> fallback, Object request) {
        this.source = (TaskCompletionSource<Object>) source;
        this.request = request;
    }

    @Override
    public void run() { source.trySetException(new IllegalStateException("The review service is not connected")); }
}
