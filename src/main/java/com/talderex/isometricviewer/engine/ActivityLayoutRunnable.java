/*
 * Runnable that hands its stored RelativeLayout to its MainActivity through attachLayout when run,
 * so the attach can be passed to anything that takes a Runnable and performed later. Both branches
 * of the kind switch make the same call, so any kind value gives the same result.
 */
package com.talderex.isometricviewer.engine;

import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

public final class ActivityLayoutRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final RelativeLayout layout;

    public ActivityLayoutRunnable(MainActivity activity, RelativeLayout layout, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.layout = layout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every kind, 0 or otherwise, reaches the same attachLayout call with the same two fields.
        switch (this.kind) {
            case 0:
                {
                    MainActivity activity = this.activity;
                    RelativeLayout layout = this.layout;
                    WeakReference instanceRef = MainActivity.instanceRef;
                    activity.attachLayout(layout);
                    return;
                }
            default:
                {
                    MainActivity activity = this.activity;
                    RelativeLayout layout = this.layout;
                    WeakReference instanceRef = MainActivity.instanceRef;
                    activity.attachLayout(layout);
                    return;
                }
        }
    }
}
