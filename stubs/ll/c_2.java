package ll;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in (the in-app review library under a shrunk name no jar has; the Play Store is not rebuilt; a library branch of app.dispatch7.ActionRunnable): a review flow request of a service, its result going to a task source. */
public class c_2 {
    public final e_2 service;
    public final TaskCompletionSource<?> source;

    public c_2(e_2 service, TaskCompletionSource<?> source, TaskCompletionSource<?> fallback) {
        this.service = service;
        this.source = source;
    }
}
