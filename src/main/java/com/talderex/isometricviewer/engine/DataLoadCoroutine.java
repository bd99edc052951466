/*
 * Suspend lambda over two strings with two behaviours chosen by kind. create copies the captured
 * strings and kind into a fresh instance, invoke builds that instance and starts it with
 * kotlin.Unit.INSTANCE, and invokeSuspend does the work. Kind 0 waits on WorldLocks using both
 * strings, while the other kind walks a shared collection and acts on its first element only.
 */
package com.talderex.isometricviewer.engine;

import java.util.Iterator;

/**
 * Two-argument coroutine body. Kind 0 returns the result of WorldLocks.acquireWait(primary,
 * secondary). Other kinds return kotlin.Unit.INSTANCE when the collection is empty, or null after cw.y1_2.b()
 * when the first element is non-null.
 */
public final class DataLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Fixed per instance; create passes it on so the copy runs the same branch.
     */
    public final int kind;
    public final String primary;
    public final String secondary;

    public DataLoadCoroutine(String primary, String secondary, kotlin.coroutines.Continuation continuation, int kind) {
        // Arity 2 matches invoke, which receives a coroutine scope and a continuation.
        super(2, continuation);
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (kind) {
            case 0:
                return new DataLoadCoroutine(primary, secondary, continuation, 0);
            default:
                return new DataLoadCoroutine(primary, secondary, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        // Kind 0 returns whatever invokeSuspend returns. Other kinds discard that result and
        // always return kotlin.Unit.INSTANCE.
        switch (kind) {
            case 0:
                // create receives the scope but does not store it, so only the continuation and
                // the captured strings reach the new instance.
                return ((DataLoadCoroutine) create(coroutineScope, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                DataLoadCoroutine coroutine = (DataLoadCoroutine) create(coroutineScope, continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Read once up front; only kind 0 also uses secondary.
        final String primary = this.primary;
        switch (kind) {
            case 0:
                // A failure passed in on resume is rethrown before the lock call is made.
                kotlin.ResultKt.throwOnFailure(obj);
                return WorldLocks.acquireWait(primary, this.secondary);
            default:
                kotlin.ResultKt.throwOnFailure(obj);
                // Only the first element is inspected and later elements are never read; a null
                // first element leaves through the branch below instead of returning.
                Iterator it = com.moloco.sdk.acm.services.c_2.c.iterator();
                kotlin.Unit result;
                if (!it.hasNext()) {
                    result = kotlin.Unit.INSTANCE;
                } else {
                    if (it.next() == null) {
                        kotlin.Lazy lazyValue = com.moloco.sdk.acm.services.c_2.a;
                        com.moloco.sdk.acm.services.c_2.f(primary);
                        throw null;
                    }
                    cw.y1_2.b();
                    result = null;
                }
                return result;
        }
    }
}
