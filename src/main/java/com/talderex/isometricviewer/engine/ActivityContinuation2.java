/*
 * Holds the state of a suspended MainActivity.showDialog call. On resume it stores the result,
 * sets the sign bit of label and calls showDialog again with this object, so the call continues
 * from its saved label.
 */
package com.talderex.isometricviewer.engine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityContinuation2 extends ContinuationImpl {
    public String title;
    public String message;
    public final MainActivity activity;
    public Object result;
    public int label;

    public ActivityContinuation2(MainActivity mainActivity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MainActivity.showDialog(this.activity, null, this);
    }
}
