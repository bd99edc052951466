package app.update;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the in-app update library's listener registry (not in the tree). */
public final class UpdateListenerRegistry {
    public final Set<Object> listeners = new HashSet<>();
}
