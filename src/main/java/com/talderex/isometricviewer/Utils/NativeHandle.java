package com.talderex.isometricviewer.Utils;

/**
 * A Java object that owns a native object, released once by close.
 */
public abstract class NativeHandle {
    protected long mPtr;

    public long getPtr() {
        return mPtr;
    }

    public void close() {
        if (mPtr != 0) {
            closeNativeObject(mPtr);
            mPtr = 0;
        }
    }

    protected abstract void closeNativeObject(long ptr);
}
