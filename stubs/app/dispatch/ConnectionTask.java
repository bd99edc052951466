package app.dispatch;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the measurement library's service call under this name (not in the tree), posted on its connection
 * (kind 15: the consent parameters read back): no service is bound, so the parameters it was handed are the result, and
 * the waiter is woken.
 */
public final class ConnectionTask implements Runnable {
    public final int kind;
    public final Object connection;
    public final AtomicReference<Object> result;
    public final Object metadata;
    public final android.os.Bundle params;
    public final boolean flag;

    public ConnectionTask(int kind, Object connection, AtomicReference<Object> result, Object metadata, android.os.Bundle params, boolean flag) {
        this.kind = kind;
        this.connection = connection;
        this.result = result;
        this.metadata = metadata;
        this.params = params;
        this.flag = flag;
    }

    @Override
    public void run() {
        synchronized (result) {
            result.set(params);
            result.notify();
        }
    }
}
