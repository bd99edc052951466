package app.util3;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Play services' task client (not in the tree): its connection, its callback binder and the pending tasks by name. */
public final class TaskWrapper {
    public final Map pending = new HashMap();
    public final ConnectionHolder connection;
    public RemoveTaskImpl callback;

    public TaskWrapper(ConnectionHolder connection) {
        this.connection = connection;
    }
}
