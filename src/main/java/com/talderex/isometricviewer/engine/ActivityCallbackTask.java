/*
 * Runs a stored callback with the stored activity and then calls that activity's afterCallback.
 * The follow-up step comes right after the callback returns.
 */
package com.talderex.isometricviewer.engine;

import kotlin.jvm.functions.Function1;

public final class ActivityCallbackTask implements Runnable {
    public final int variant;
    public final Function1 callback;
    public final MainActivity activity;

    public ActivityCallbackTask(Function1 callback1, MainActivity mainActivity, int i) {
        this.variant = i;
        this.callback = callback1;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                // afterCallback runs only if invoke returns normally. An exception thrown by the
                // callback skips it.
                this.callback.invoke(this.activity);
                this.activity.afterCallback();
                break;
            default:
                this.callback.invoke(this.activity);
                this.activity.afterCallback();
                break;
        }
    }
}
