/*
 * Keeps the resume point of one suspended awaitResources call on its renderer. invokeSuspend
 * stores the delivered result, flags the label and re-enters awaitResources with this object,
 * passing 0 as the first argument.
 */
package com.talderex.isometricviewer.engine;

// Continuation state for EngineRenderer.awaitResources; resuming re-enters that method.
public final class FrameDelayContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final EngineRenderer renderer;

    public FrameDelayContinuation(EngineRenderer receiver, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        renderer = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return renderer.awaitResources(0L, this);
    }
}
