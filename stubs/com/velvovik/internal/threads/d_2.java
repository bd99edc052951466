package com.velvovik.internal.threads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the in-tree SDK's handler under its shrunk name (not served): a handler on a looper. */
public final class d_2 extends Handler {
    public final int kind;

    public d_2(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}
