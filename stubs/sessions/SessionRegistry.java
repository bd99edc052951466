package sessions;

import java.util.ArrayList;
import java.util.HashMap;

/** Stand-in for the ads SDK's registry of open measurement sessions under an invented name (not served, not rebuilt): the sessions open for a state (none are opened here). */
public final class SessionRegistry {
    private static final HashMap<Object, SessionRegistry> registries = new HashMap<>();

    private final ArrayList<Object> sessions = new ArrayList<>();

    public static synchronized SessionRegistry get(Object state) {
        SessionRegistry registry = registries.get(state);
        if (registry == null) {
            registry = new SessionRegistry();
            registries.put(state, registry);
        }
        return registry;
    }

    public ArrayList<Object> entries() {
        return new ArrayList<>(sessions);
    }
}
