/*
 * Carries ChunkedObject.drainPending across suspensions. When resumed, invokeSuspend stores the
 * value in result, sets the sign bit of state and re-enters drainPending on owner with this same
 * continuation.
 */
package com.talderex.isometricviewer.engine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChunkedObjectContinuation extends ContinuationImpl
{
    public int state;

    public Object result;

    public ChunkedObjectContinuation(ChunkedObject owner, ContinuationImpl completion)
    {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return owner.drainPending(this);
    }

    public final ChunkedObject owner;
}
