// Stand-in for the Firebase Auth client as its component makes it (not served), under the renamed name the in-tree
// auth component (auth.AuthComponent) creates: the user store of the stand-in FirebaseAuth for the app's files,
// with the component's token provider, executors and app kept.
package internal;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import inject.DependencyProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class DefaultFirebaseAuth extends FirebaseAuth {
    public final DependencyProvider tokenProvider;
    public final Executor executor;
    public final Executor dispatcher;
    public final Executor taskRunner;
    public final ScheduledExecutorService scheduler;

    public DefaultFirebaseAuth(DependencyProvider tokenProvider, Executor executor, Executor dispatcher, Executor taskRunner,
            ScheduledExecutorService scheduler, FirebaseApp app) {
        super(app.getApplicationContext());
        this.tokenProvider = tokenProvider;
        this.executor = executor;
        this.dispatcher = dispatcher;
        this.taskRunner = taskRunner;
        this.scheduler = scheduler;
    }
}
