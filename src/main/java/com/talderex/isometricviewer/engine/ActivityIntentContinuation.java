/*
 * Resume record for the suspend function MainActivity.runActivityFlow, whose fields keep its
 * values across suspension points. invokeSuspend stores the resumed value in result, sets the top
 * bit of state, and re-enters runActivityFlow with two null arguments and this object.
 */
package com.talderex.isometricviewer.engine;

import android.content.Intent;

import java.io.Serializable;

public final class ActivityIntentContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final MainActivity activity;
    public Object result;
    public int state;
    public EditorSession owner;
    public Intent intent;
    public boolean done;
    public Intent resultIntent;
    public Serializable extra;
    public long startedAt;

    public ActivityIntentContinuation(MainActivity activity, kotlin.coroutines.jvm.internal.ContinuationImpl completion) { super(completion); this.activity = activity; }

    @Override public final Object invokeSuspend(Object value) { result = value; state |= Integer.MIN_VALUE; return MainActivity.runActivityFlow(null, null, activity, this); }
}
