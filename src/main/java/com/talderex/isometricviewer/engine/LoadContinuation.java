/*
 * Resume record for EditorController.loadSavedState, holding the values that function keeps
 * between suspension points.
 */
package com.talderex.isometricviewer.engine;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final EditorController owner;
    public Object result;
    public int state;
    public boolean started;
    public TileMeshLayer world;
    public SelectionState session;
    public Object input;

    public LoadContinuation(EditorController owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) { super(completion); this.owner = owner; }

    /**
     * Re-enters loadSavedState with false and this object, after storing the resumed value and
     * setting the top bit of state.
     */
    @Override public final Object invokeSuspend(Object value) { result = value; state |= Integer.MIN_VALUE; return owner.loadSavedState(false, this); }
}
