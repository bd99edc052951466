package workers;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the work library's processor (not in the tree): running and pending workers by name. */
public final class TaskRegistry {
    public final Object lock = new Object();
    public final Map byName = new HashMap();
    public final Map pending = new HashMap();
}
