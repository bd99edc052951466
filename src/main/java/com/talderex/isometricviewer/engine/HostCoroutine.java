/*
 * Coroutine body that converts an EditorVolume with toBuilding and returns the result. All three
 * kind values behave the same; kind is only carried into copies. invoke creates a fresh instance
 * for the given continuation and runs it straight away. Because the body never suspends, the
 * building comes back directly.
 */
package com.talderex.isometricviewer.engine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HostCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final EditorVolume host;

    public HostCoroutine(EditorVolume document, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.host = document;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (kind) {
            case 0:
                return new HostCoroutine(host, continuation, 0);
            case 1:
                return new HostCoroutine(host, continuation, 1);
            default:
                return new HostCoroutine(host, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (kind) {
            case 0:
                // The scope argument is passed to create but is not kept by the new instance.
                return ((HostCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((HostCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((HostCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int kind = this.kind;
        EditorVolume document = host;
        switch (kind) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure, before the volume is
                // converted.
                ResultKt.throwOnFailure(obj);
                return document.toBuilding();
            case 1:
                ResultKt.throwOnFailure(obj);
                return document.toBuilding();
            default:
                ResultKt.throwOnFailure(obj);
                return document.toBuilding();
        }
    }
}
