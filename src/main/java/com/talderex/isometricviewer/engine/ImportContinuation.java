/*
 * Continuation frame for MainActivity.importWorld. It keeps the file, intent, picker, document id
 * and world folder alive across suspension points and re-enters importWorld when resumed.
 */
package com.talderex.isometricviewer.engine;

import android.content.Intent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.File;
import java.lang.ref.WeakReference;

public final class ImportContinuation extends ContinuationImpl {
    public File file;
    public Intent intent;
    public int label;
    public final MainActivity activity;
    public String worldFolder;

    public ImportContinuation(MainActivity mainActivity, ContinuationImpl continuation2) {
        super(continuation2);
        this.activity = mainActivity;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption. importWorld then reads its state from this frame, which
        // is why every other argument is passed as null.
        this.label |= Integer.MIN_VALUE;
        MainActivity mainActivity = this.activity;
        WeakReference weakReference = MainActivity.instanceRef;
        return mainActivity.importWorld(null, null, null, null, this);
    }

    public SafFileOpener picker;
    public Object result;
    public String documentId;
}
