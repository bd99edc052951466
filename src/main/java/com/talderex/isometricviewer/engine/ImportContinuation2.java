/*
 * Resumption frame for EditorController.applyPlacement. invokeSuspend stores the value it is
 * resumed with in result and sets the sign bit of labelIndex. It then calls applyPlacement again,
 * passing null or false for every argument except this frame.
 */
package com.talderex.isometricviewer.engine;

import org.json.JSONObject;

public final class ImportContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public boolean keepSelection;
    public boolean recordUndo;
    public boolean cancelled;
    public Object result;
    public int labelIndex;
    public EditorVolume request;
    public Building building;
    public JSONObject metadata;
    public int[] bounds;
    public JSONObject settings;
    public IsometricEditorPresenter presenter;
    public Object pendingResult;
    public boolean overwrite;
    public boolean includeAir;
    public final EditorController owner;

    public ImportContinuation2(EditorController owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The OR only sets the top bit: labelIndex 1 becomes 0x80000001, a negative int, and
        // repeating it changes nothing.
        labelIndex |= Integer.MIN_VALUE;
        return owner.applyPlacement(null, null, false, false, null, null, false, this);
    }
}
