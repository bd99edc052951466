/*
 * Holds the saved locals and resume point of one suspended captureWorldIcon call. When the awaited
 * result arrives, invokeSuspend stores it, flags the state and calls captureWorldIcon again with
 * this object.
 */
package com.talderex.isometricviewer.engine;

import android.graphics.Bitmap;

// Continuation state for EditorController.captureWorldIcon; resuming re-enters that method.
public final class BitmapLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final EditorController owner;
    public String path;
    public Bitmap bitmap;
    public boolean forceReload;
    public Object suspendResult;
    public int resumeState;

    public BitmapLoadContinuation(EditorController owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        suspendResult = result;
        // Sets the sign bit and leaves the low bits unchanged.
        resumeState |= Integer.MIN_VALUE;
        return EditorController.captureWorldIcon(owner, null, false, this);
    }
}
