/*
 * Lazily creates one shared FirebaseAuth under the key "default" and exposes it through the
 * AuthTokenProvider methods a and b. Both forward to the same-named method on the first instance
 * in the map, or call getDefaultInstance to build one when the map is empty. Creation is
 * synchronized and reuses the token provider, executors, scheduler and app captured by the
 * constructor, so the instance depends on the values passed there.
 */
package auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import com.google.firebase.FirebaseApp;
import events.TokenListener;
import inject.DependencyProvider;
import internal.AuthTokenProvider;
import internal.DefaultFirebaseAuth;

public final class AuthComponent implements AuthTokenProvider {
    /**
     * getDefaultInstance only ever writes the key "default", while a and b read whichever value
     * the map's iterator yields first.
     */
    public final ConcurrentHashMap instances = new ConcurrentHashMap<>();
    public final FirebaseApp app;
    public final DependencyProvider tokenProvider;
    public final DependencyProvider idTokenProvider;
    public final Executor uiExecutor;
    public final Executor authExecutor;
    public final Executor dispatchExecutor;
    public final ScheduledExecutorService scheduler;
    public final Executor taskExecutor;

    public AuthComponent(FirebaseApp tokenApi, DependencyProvider provider,
                  DependencyProvider idTokenProvider,
                  Executor uiExecutor,
                  Executor authExecutor,
                  Executor dispatchExecutor,
                  ScheduledExecutorService scheduler,
                  Executor taskExecutor) {
        this.app = tokenApi;
        this.tokenProvider = provider;
        this.idTokenProvider = idTokenProvider;
        this.uiExecutor = uiExecutor;
        this.authExecutor = authExecutor;
        this.dispatchExecutor = dispatchExecutor;
        this.scheduler = scheduler;
        this.taskExecutor = taskExecutor;
    }

    /**
     * Looks up the AuthComponent registered on the given FirebaseApp through its component lookup
     * instead of constructing a new one.
     */
    public static AuthComponent getInstance(FirebaseApp tokenApi) {
        return (AuthComponent) tokenApi.get(AuthComponent.class);
    }

    @Override
    public final void a(TokenListener listener) {
        // With an empty map the listener goes to a newly created default instance, so adding a
        // listener is enough to create it.
        if (instances.isEmpty()) getDefaultInstance().a(listener);
        else ((FirebaseAuth) instances.values().iterator().next()).a(listener);
    }

    @Override
    public final Task b(boolean forceRefresh) {
        if (instances.isEmpty()) return getDefaultInstance().b(forceRefresh);
        else return (Task) ((FirebaseAuth) instances.values().iterator().next()).b(forceRefresh);
    }

    /**
     * Synchronized so that two threads racing on an empty map cannot each build and store a
     * separate instance.
     */
    public final synchronized FirebaseAuth getDefaultInstance() {
        String key = "default";
        if (instances.containsKey(key)) {
            FirebaseAuth auth = (FirebaseAuth) instances.get(key);
            // ConcurrentHashMap holds no null values, so null here means the entry vanished after
            // containsKey; the stale key is dropped and creation below proceeds.
            if (auth != null) {
                return auth;
            } else {
                instances.remove(key);
            }
        }

        // An entry under any other key blocks creation, so a default instance is never added next
        // to one configured differently.
        if (!instances.isEmpty()) {
            throw new IllegalStateException(
                    "FirebaseAuth instance has already been instantiated with different configuration.");
        } else {
            DependencyProvider provider = tokenProvider;
            Executor executor = authExecutor;
            Executor dispatcher = dispatchExecutor;
            Executor taskRunner = taskExecutor;
            ScheduledExecutorService scheduledExecutorService = scheduler;
            FirebaseApp tokenApi = app;
            // The instance is stored before returning, so every later call takes the cached path
            // at the top.
            FirebaseAuth auth = new DefaultFirebaseAuth(provider, executor, dispatcher, taskRunner, scheduledExecutorService, tokenApi);
            instances.put(key, auth);
            return auth;
        }
    }
}
