/*
 * Continuation for MainActivity.prepareEngine. On resume it saves the value in result, marks flags
 * and re-enters prepareEngine with itself, so that call continues where it stopped.
 */
package com.talderex.isometricviewer.engine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityContinuation extends ContinuationImpl {
    public Object result;
    public int flags;
    public final MainActivity activity;

    public ActivityContinuation(MainActivity activity, ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this continuation as resumed for the suspend call.
        flags |= 0x80000000;
        return activity.prepareEngine(this);
    }
}
