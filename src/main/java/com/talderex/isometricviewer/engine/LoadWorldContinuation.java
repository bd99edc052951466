/*
 * Keeps the suspended state of MainActivity.loadWorld: its fields hold intermediate values, and
 * label tracks the resume point between resumptions.
 */
package com.talderex.isometricviewer.engine;

import java.io.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadWorldContinuation extends ContinuationImpl {

    public final MainActivity activity;
    public Object result;
    public EditorSession settings;
    public File file;
    public EditorController session;
    public World world;
    public int offsetX;
    public int offsetY;
    public SelectionState selection;
    public kotlin.Function function;
    public int label;

    public LoadWorldContinuation(MainActivity mainActivity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Stores the result, sets label's top bit, and re-enters loadWorld with null arguments and
        // this continuation, whose fields supply the state.
        return this.activity.loadWorld(null, null, null, this);
    }
}
