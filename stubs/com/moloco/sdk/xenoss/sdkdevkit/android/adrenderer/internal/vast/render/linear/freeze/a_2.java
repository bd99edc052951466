package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the Moloco SDK's compiled coroutine body under a shrunk name (not in the tree) that the freeze frame
 * view launches on attach, in its compiled form: it collects the view's attached state (FreezeFrameLoaderKt.observeAttached)
 * until its scope is cancelled.
 */
public final class a_2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FreezeFrameView view;
    public final int kind;
    public int label;

    public a_2(FreezeFrameView view, Continuation<?> completion, int kind) {
        super(2, (Continuation<Object>) completion);
        this.view = view;
        this.kind = kind;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new a_2(view, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((a_2) (Object) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (label == 0) {
            label = 1;
            Object value = FreezeFrameLoaderKt.observeAttached(view, this);
            if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return value;
            }
        } else {
            kotlin.ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
