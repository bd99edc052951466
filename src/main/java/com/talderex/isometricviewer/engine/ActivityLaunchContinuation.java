/*
 * A coroutine body that calls MainActivity.launchActivity once with the captured activity,
 * timestamp and dimension request. It passes the inverse of the fullscreen flag as the windowed
 * argument. create copies the four captured values into a fresh instance, and invoke runs that
 * instance directly, so one object can be started more than once.
 */
package com.talderex.isometricviewer.engine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ActivityLaunchContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final boolean fullscreen;
    public final long timestamp;
    public final Dimension request;

    public ActivityLaunchContinuation(MainActivity mainActivity, boolean z, long j, Dimension dimension, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.fullscreen = z;
        this.timestamp = j;
        this.request = dimension;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        Continuation activitylaunchcontinuation = new ActivityLaunchContinuation(activity, fullscreen,
                timestamp, request, continuation2);
        return activitylaunchcontinuation;
    }

    @Override
    public final Object invoke(Object coroutinescope, Object continuation) {
        return ((ActivityLaunchContinuation) create((CoroutineScope) coroutinescope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure delivered as the resume result is rethrown before anything is launched.
        ResultKt.throwOnFailure(result);
        // launchActivity takes a windowed flag, so fullscreen true launches with false and vice
        // versa.
        boolean windowed = !fullscreen;
        return MainActivity.launchActivity(activity, windowed, timestamp, request);
    }
}
