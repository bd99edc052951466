/*
 * Holds MainActivity.handleIntent's locals across suspension, with label marking where it resumes.
 */
package com.talderex.isometricviewer.engine;

import android.content.Intent;

public final class MainActivityContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public World world;
    public EditorMode helper;
    public Intent intent;
    public String title;
    public String query;
    public long timestamp;
    public Object result;
    public int label;
    public final MainActivity activity;

    public MainActivityContinuation(MainActivity activity, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits. It then re-enters handleIntent with
        // null arguments and this object.
        label |= Integer.MIN_VALUE;
        return MainActivity.handleIntent(null, null, activity, this);
    }
}
