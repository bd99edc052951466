package com.talderex.isometricviewer.engine;

import continuation.BaseContinuation;

public final class ChunkedObjectContinuation extends BaseContinuation
{
    public int state;

    public Object result;

    public ChunkedObjectContinuation(ChunkedObject owner, BaseContinuation completion)
    {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        // Setting the sign bit marks this call as a resumption, so drainPending continues from
        // state instead of restarting.
        this.state |= Integer.MIN_VALUE;
        return owner.drainPending(this);
    }

    public final ChunkedObject owner;
}
