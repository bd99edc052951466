package app.authregistry;

import com.google.firebase.FirebaseApp;

import java.util.IdentityHashMap;
import java.util.Set;

/** Stand-in for the sign-in UI's instance registry under a name no jar has (FirebaseUI is not served): one entry for each Firebase app. */
public class AuthRegistry {
    private static final IdentityHashMap<FirebaseApp, AuthRegistry> byApp = new IdentityHashMap<>();
    public static final Set<FirebaseApp> instances = byApp.keySet();

    public final FirebaseApp app;

    private AuthRegistry(FirebaseApp app) {
        this.app = app;
    }

    public static AuthRegistry forApp(FirebaseApp app) {
        synchronized (byApp) {
            AuthRegistry registry = byApp.get(app);
            if (registry == null) {
                registry = new AuthRegistry(app);
                byApp.put(app, registry);
            }
            return registry;
        }
    }
}
