/*
 * Suspend lambda that releases each MeshBatch in a list, in list order, when the coroutine runs.
 * All three kinds run the same body; kind is only carried into the copies that create makes.
 * invoke builds a fresh copy bound to the given continuation and runs its body at once. The body
 * never suspends, so the whole release finishes within that call.
 */
package com.talderex.isometricviewer.engine;

import java.util.List;

/** Releases every mesh batch in {@link #items}. */
public final class FlushAllJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;
    public final List items;

    public FlushAllJob(List items, kotlin.coroutines.Continuation completion, int kind) {
        // Arity 2 matches Function2: a CoroutineScope receiver plus the continuation.
        super(2, completion);
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation completion) {
        switch (kind) {
            case 0: return new FlushAllJob(items, completion, 0);
            case 1: return new FlushAllJob(items, completion, 1);
            default: return new FlushAllJob(items, completion, 2);
        }
    }

    @Override
    public final Object invoke(Object object, Object completion) {
        int kind = this.kind;
        kotlinx.coroutines.CoroutineScope receiver = (kotlinx.coroutines.CoroutineScope) object;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        switch (kind) {
            case 0: return ((FlushAllJob) create( receiver, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 1: return ((FlushAllJob) create( receiver, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
            default: return ((FlushAllJob) create( receiver, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (kind) {
            case 0:
                // Rethrows a failure passed in as the result before any batch is released.
                kotlin.ResultKt.throwOnFailure(result);
                // An empty list releases nothing. An element that is not a MeshBatch throws
                // ClassCastException partway, leaving earlier batches already released.
                for (MeshBatch meshBatch : (List<MeshBatch>) items) {
                    meshBatch.release();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                kotlin.ResultKt.throwOnFailure(result);
                for (MeshBatch meshBatch : (List<MeshBatch>) items) {
                    meshBatch.release();
                }
                return kotlin.Unit.INSTANCE;
            default:
                kotlin.ResultKt.throwOnFailure(result);
                for (MeshBatch meshBatch : (List<MeshBatch>) items) {
                    meshBatch.release();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
