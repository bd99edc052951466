/*
 * Holds EditorController.loadWorld's locals across suspension, with label marking where it
 * resumes.
 */
package com.talderex.isometricviewer.engine;

public final class WorldContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public World world;
    public SelectionState selection;
    public EditorController controller;
    public boolean flag;
    public Object result;
    public int label;
    public final EditorController owner;

    public WorldContinuation(EditorController owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits, then re-enters owner.loadWorld with
        // null arguments and this object.
        label |= Integer.MIN_VALUE;
        return owner.loadWorld(null, null, this);
    }
}
