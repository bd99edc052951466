/*
 * Keeps the suspended state of MainActivity.onCustomNavigationRequest. When resumed, invokeSuspend
 * saves the value in result, sets the sign bit of label and calls that method again with this same
 * continuation.
 */
package com.talderex.isometricviewer.engine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BuildingsScreen extends ContinuationImpl
{
    public boolean savedFlag;

    public Object result;

    public int label;

    public final MainActivity activity;

    public BuildingsScreen(MainActivity activity, ContinuationImpl completion)
    {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return activity.onCustomNavigationRequest(this);
    }
}
