package com.talderex.isometricviewer.engine;

import android.graphics.Bitmap;

import coroutines.Continuation2;

public final class BitmapContinuation extends Continuation2 {
    public Bitmap bitmap;
    public int label;
    public final EditorController controller;

    public BitmapContinuation(EditorController editorController, Continuation2 continuation2) {
        super(continuation2);
        this.controller = editorController;
    }

    @Override // coroutines.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks that captureWorldPreview resumes from this continuation
        // rather than starting afresh.
        this.label |= Integer.MIN_VALUE;
        return this.controller.captureWorldPreview(this);
    }

    public Object result;
}
