package messaging;

import android.content.Context;

import holder.ActionRequest;
import session.EditorSession;

import java.util.concurrent.ScheduledExecutorService;

/** Stand-in for the messaging library's topic subscriber under a renamed name (not in the tree): what it was built from. */
public final class DialogBuilder {
    public final ActionRequest services;
    public final ProgressCallback2 store;
    public final EditorSession session;
    public final Context context;
    public final ScheduledExecutorService executor;

    public DialogBuilder(ActionRequest services, ProgressCallback2 store, EditorSession session, Context context,
                         ScheduledExecutorService executor) {
        this.services = services;
        this.store = store;
        this.session = session;
        this.context = context;
        this.executor = executor;
    }
}
