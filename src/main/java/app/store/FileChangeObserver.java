/*
 * Watches a path for files moved into it and forwards each event's path to every registered
 * listener. LOCK and REGISTRY are static, so all instances share them.
 */
package app.store;

import android.os.FileObserver;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

public final class FileChangeObserver extends FileObserver {

    public static final Object LOCK;
    public static final LinkedHashMap REGISTRY;
    public final CopyOnWriteArrayList listeners;

    static {
        Object lock = new Object();
        LOCK = lock;
        REGISTRY = new LinkedHashMap();
    }

    public FileChangeObserver(String path) {
        // 128 is FileObserver.MOVED_TO
        super(path, 128);
        this.listeners = new CopyOnWriteArrayList();
    }

    @Override
    public final void onEvent(int event, String path) {
        // CopyOnWriteArrayList iterates over a snapshot, so listeners added or removed during
        // dispatch do not cause ConcurrentModificationException. The event mask is not passed on.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((Function1) it.next()).invoke(path);
        }
    }
}
