/*
 * When the node is attached, dispatch hooks a completion handler onto the scope's Job, if there is
 * one, and launches a coroutine in that scope with the transaction, request and resulting handle.
 * Otherwise it runs the request on the caller's thread. isDispatchNeeded returns false in every
 * case.
 */
package app.ads2;

import app.core.DeferredAction;

import androidx.room.n_2;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

import node.AttachableNode;

import transaction.Request;
import transaction.RequestHandler;
import transaction.Transaction;

public final class SuspendRunner extends AttachableNode {
    public Transaction continuation;
    public RequestHandler handler;

    public final void dispatch(final Transaction transaction, final Request request) {
        if (attached) {
            final CoroutineScope z = getScope();
            final Job job = (Job) z.getCoroutineContext().get(Job.Key);
            DisposableHandle e;
            // A scope whose context holds no Job yields null here, so the launched coroutine
            // receives a null handle.
            if (job != null) {
                e = job.invokeOnCompletion(new DeferredAction(7, transaction, request));
            } else {
                e = null;
            }
            BuildersKt.launch(getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new n_2(transaction, request, e, null, 1));
            return;
        }
        // When the node is not attached, the request runs synchronously and getScope is never
        // called.
        transaction.execute(request);
    }

    @Override
    public final boolean isDispatchNeeded() {
        return false;
    }
}
