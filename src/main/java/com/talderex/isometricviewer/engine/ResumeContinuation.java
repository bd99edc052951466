/*
 * A coroutine continuation whose invokeSuspend feeds each resumed value back into refresh on the
 * owning screen.
 */
package com.talderex.isometricviewer.engine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Carries resume state for FinalReviewScreen.refresh.
 */
public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FinalReviewScreen this$0;

    public ResumeContinuation(FinalReviewScreen screen, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = screen;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Sets label's top bit, then re-enters refresh with this object, whose fields hold where
        // it left off.
        return this.this$0.refresh(this);
    }
}
