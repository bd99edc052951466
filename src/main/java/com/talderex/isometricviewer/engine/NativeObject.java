package com.talderex.isometricviewer.engine;

/** An object backed by a native handle in mPtr, released once through closeNativeObject. */
public abstract class NativeObject {
    protected long mPtr;

    public abstract void closeNativeObject(long ptr);

    public void close() {
        if (mPtr != 0L) {
            closeNativeObject(mPtr);
            mPtr = 0L;
        }
    }
}
