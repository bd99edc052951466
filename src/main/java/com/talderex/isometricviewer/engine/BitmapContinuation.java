/*
 * Coroutine continuation frame for EditorController.captureWorldPreview. It keeps the bitmap and
 * the state label across suspension and re-enters that method when resumed.
 */
package com.talderex.isometricviewer.engine;

import android.graphics.Bitmap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BitmapContinuation extends ContinuationImpl {
    public Bitmap bitmap;
    public int label;
    public final EditorController controller;

    public BitmapContinuation(EditorController editorController, ContinuationImpl continuation2) {
        super(continuation2);
        this.controller = editorController;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resumption, so captureWorldPreview reuses this
        // frame instead of starting a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.controller.captureWorldPreview(this);
    }

    public Object result;
}
