/*
 * Coroutine body that loads the offline catalog once and stores it in
 * OfflineCatalog.cachedCatalog. It then settles the shared PendingRequestQueue: the state moves
 * from INITIALIZING to READY or ERROR, and each queued callback receives the success flag. create
 * builds a fresh instance for each run, and invoke chains create and invokeSuspend, as Kotlin
 * suspend lambdas expect.
 */
package app.buildings;

import android.content.Context;

import java.util.Collection;
import java.util.List;

import app.collections.CollectionUtils2;
import app.archive.ToastHelper;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InitializeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public InitializeCoroutine(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InitializeCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InitializeCoroutine(context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value this body was resumed with is a failure. The body never suspends,
        // so it runs through in a single call.
        ResultKt.throwOnFailure(obj);
        boolean readySuccess;

        try {
            OfflineCatalog catalogInstance = OfflineCatalog.instance;
            Context ctx = context;
            ctx.getClass();
            OfflineCatalog.cachedCatalog = OfflineCatalog.loadCatalog(ctx);
            readySuccess = true;
        } catch (Exception e) {
            OfflineCatalog catalogInstance = OfflineCatalog.instance;
            OfflineCatalog.cachedCatalog = null;
            ToastHelper.recordException(e);
            readySuccess = false;
        }

        final PendingRequestQueue catalogState = OfflineCatalog.catalogState;
        List callbacks;
        synchronized (catalogState.lock) {
            // When something else has already moved the state off INITIALIZING, the newly loaded
            // catalog stays cached, but the state is not overwritten and no callback runs.
            if (catalogState.state != CatalogState.INITIALIZING) {
                return Unit.INSTANCE;
            }
            catalogState.state = readySuccess ? CatalogState.READY : CatalogState.ERROR;
            Collection callbackList = catalogState.callbacks.values();
            callbackList.getClass();
            // Copies the callbacks into a list before clearing the map, so the clear does not
            // empty what is about to run.
            callbacks = CollectionUtils2.toList((Iterable) callbackList);
            catalogState.callbacks.clear();
        }

        // Callbacks run after the lock is released
        for (Function1 cb : (List<Function1>) callbacks) {
            // Each callback receives true when the state became READY and false when it became
            // ERROR.
            cb.invoke(readySuccess);
        }

        return Unit.INSTANCE;
    }
}
