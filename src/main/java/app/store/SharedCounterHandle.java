/*
 * Pairs a NativeSharedCounter with a long value; the getClass() call throws NullPointerException
 * when the counter is null.
 */
package app.store;

import androidx.datastore.core.NativeSharedCounter;

public final class SharedCounterHandle implements CounterSource {
    public final NativeSharedCounter counter;
    public final long value;

    public SharedCounterHandle(NativeSharedCounter nativeSharedCounter, long value) {
        nativeSharedCounter.getClass();
        this.counter = nativeSharedCounter;
        this.value = value;
    }
}
