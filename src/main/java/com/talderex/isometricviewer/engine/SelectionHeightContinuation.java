/*
 * Resumption frame for SelectionHeight3DScreen.load: invokeSuspend stores the resume value, sets
 * the sign bit of labelState and calls load again with this frame.
 */
package com.talderex.isometricviewer.engine;

public final class SelectionHeightContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SelectionHeight3DScreen screen;
    public int labelState;
    public Object result;

    public SelectionHeightContinuation(SelectionHeight3DScreen screen, final kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.screen = screen;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR only sets the top bit, so labelState 0 becomes Integer.MIN_VALUE and a bit
        // already set stays set.
        labelState |= Integer.MIN_VALUE;
        return screen.load(this);
    }
}
