/* Stand-in for an in-tree SDK class under its short name (no published jar has it): kind 21 cancels a signal. */
package com.velvovik.adapters.exchange.rendering.views.webview;

import android.os.CancellationSignal;

public final class h_2 implements Runnable {
    public final Object target;
    public final int kind;

    public h_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((CancellationSignal) target).cancel();
    }
}
