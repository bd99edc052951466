package app.component;

import android.content.Context;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): a back end bound to the application's context. */
public final class BackendClient {
    public final Backend backend;
    public final Context context;

    public BackendClient(Backend backend, Context context) {
        this.backend = backend;
        this.context = context;
    }
}
