/*
 * Holds a single process-wide NativeSharedCounter behind a static INSTANCE.
 */
package app.store;

import androidx.datastore.core.NativeSharedCounter;

public final class NativeCounterHolder {
    public static final NativeSharedCounter COUNTER;
    public static final NativeCounterHolder INSTANCE = new NativeCounterHolder();

    static {
        // The native library is loaded before the counter is built; an error here fails class
        // initialization, so COUNTER is never set.
        System.loadLibrary("datastore_shared_counter");
        COUNTER = new NativeSharedCounter();
    }
}
