package com.talderex.isometricviewer.engine;

import java.io.Closeable;

/**
 * Base of the objects that own a handle of the native library (LevelDB's DB and the like). The subclass stores
 * the handle in mPtr when it opens and releases it in closeNativeObject, which close() calls once.
 */
public abstract class NativeObject implements Closeable {
    /** The native handle; 0 when nothing is open. */
    protected long mPtr;

    /** Releases the native handle that the subclass stored in mPtr. */
    public abstract void closeNativeObject(long ptr);

    @Override
    public synchronized void close() {
        long ptr = mPtr;
        if (ptr != 0L) {
            mPtr = 0L;
            closeNativeObject(ptr);
        }
    }
}
