package gn;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/** Stand-in (the Realtime Database's repository under a shrunk name no jar has; the database stand-in keeps its tree elsewhere):
 * f the transaction queue, n the sync tree; k posts a callback to the main thread, and the other steps record what they are handed. */
public class j_2 {
    public final Object b = new Object();
    public final Queue f = new Queue();
    public final SyncTree n = new SyncTree();
    public final List<Object> raised = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** The transaction queue: H the transactions under a path. */
    public static class Queue {
        public final List<Object> pending = new ArrayList<>();

        public Object H(e_2 path) { return pending; }
    }

    /** The sync tree: c acknowledges a write and gives the events it raises. */
    public static class SyncTree {
        public List<Object> c(Object writeId, boolean revert, boolean persist, Object clock) { return new ArrayList<>(); }
    }

    public static void c(j_2 repo, String operation, e_2 path, bn.c_2 error) {
        if (error != null) android.util.Log.d("RepoOperation", operation + " at " + path.segments + " failed: " + error.message);
    }

    public void k(Runnable callback) { main.post(callback); }

    public void l(List<?> events) { raised.addAll(events); }

    public void m(Object queue) { raised.add(queue); }

    public void n(Runnable events) { events.run(); }

    public void o(e_2 path) { raised.add(path); }

    public void q(Object queue) { f.pending.clear(); }
}
