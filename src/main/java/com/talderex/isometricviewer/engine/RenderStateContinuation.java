/*
 * Holds the suspended state of initRenderer; resuming stores the result and calls initRenderer
 * again with this object.
 */
package com.talderex.isometricviewer.engine;

/** Continuation state for the suspending EditorController.initRenderer call. */
public final class RenderStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final EditorController owner;
    public int label;
    public EngineScreen scratch;

    public RenderStateContinuation(EditorController editorController, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = editorController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume rather than a first call, following the Kotlin
        // coroutine convention.
        this.label |= Integer.MIN_VALUE;
        return this.owner.initRenderer(this);
    }
}
