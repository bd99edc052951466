/*
 * Continuation for VolumeStore.store: L$0 and L$1 keep a throwable and an EditorVolume across
 * suspensions, and label tracks the resume point.
 */
package com.talderex.isometricviewer.engine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine extends ContinuationImpl {
    public Throwable L$0;
    public EditorVolume L$1;
    public Object result;
    public int label;
    public final VolumeStore this$0;

    public SuspendStateMachine(VolumeStore volumeStore, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = volumeStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Stores the result, sets label's top bit, and re-enters store with null arguments and
        // this object.
        return this.this$0.store(null, null, null, this);
    }
}
