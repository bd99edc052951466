// Stand-in for the Firebase Realtime Database client (not served): a location in the local tree (LocalTree);
// writes are applied at once and saved, their tasks complete with the result.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandom = new int[12];

    protected DatabaseReference(List<String> path) {
        super(path);
    }

    /**
     * No path validation happens in this stub, while the Firebase client throws a
     * DatabaseException for a path holding '.', '#', '$', '[' or ']'.
     */
    public g_2 child(String childPath) {
        List<String> p = new ArrayList<>(path);
        p.addAll(LocalTree.split(childPath));
        return new g_2(p);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public g_2 getParent() {
        return path.isEmpty() ? null : new g_2(new ArrayList<>(path.subList(0, path.size() - 1)));
    }

    public g_2 getRoot() {
        return new g_2(new ArrayList<>());
    }

    /** A child with a new key that sorts after the keys made before it (time first, then a counter). */
    public g_2 push() {
        return child(pushKey());
    }

    static synchronized String pushKey() {
        long now = System.currentTimeMillis();
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        if (!sameTime) {
            for (int i = 0; i < 12; i++) lastRandom[i] = RANDOM.nextInt(64);
        } else {
            int i = 11;
            while (i >= 0 && lastRandom[i] == 63) lastRandom[i--] = 0;
            if (i >= 0) lastRandom[i]++;
        }
        for (int i = 0; i < 12; i++) key[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        return new String(key);
    }

    public Task<Void> setValue(Object value) {
        return write(Collections.singletonMap(path, value));
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** Each key is a path under this location; all are written as one change. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        // Overlapping paths such as "a" and "a/b" are accepted here and applied in HashMap order,
        // whereas the Firebase client rejects an update in which one path is an ancestor of
        // another.
        Map<List<String>, Object> changes = new HashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            List<String> p = new ArrayList<>(path);
            p.addAll(LocalTree.split(e.getKey()));
            changes.put(p, e.getValue());
        }
        return write(changes);
    }

    private static Task<Void> write(Map<List<String>, Object> changes) {
        try {
            LocalTree.get().write(changes);
            return Tasks.forResult(null);
        } catch (DatabaseException e) {
            return Tasks.forException(e);
        }
    }

    /** Runs the handler on the current value and writes what it returns, unless it aborts. */
    public void runTransaction(Transaction.Handler handler) {
        LocalTree tree = LocalTree.get();
        DatabaseError error = null;
        boolean committed = false;
        synchronized (tree) {
            MutableData data = new MutableData(tree.read(path));
            Transaction.Result result;
            try {
                result = handler.doTransaction(data);
            } catch (RuntimeException e) {
                result = Transaction.abort();
                error = DatabaseError.fromException(e);
            }
            if (result.success) {
                tree.write(Collections.singletonMap(path, result.data.value));
                committed = true;
            }
        }
        // The handler runs exactly once, and onComplete is called on the calling thread before
        // runTransaction returns; the Firebase client may rerun doTransaction and delivers
        // onComplete on the main thread.
        handler.onComplete(error, committed, snapshot());
    }

    @Override
    public String toString() {
        return "local:/" + String.join("/", path);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DatabaseReference && ((DatabaseReference) o).path.equals(path) && ((Query) o).isPlain();
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
