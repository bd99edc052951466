/*
 * Function1 that routes its single argument into an EditorController according to kind. Kind 0
 * treats the argument as a SafFileOpener and returns whatever applyOpener returns. Every other
 * kind treats the argument as an Integer progress value, reports it under the SNAPSHOT phase and
 * returns Unit.
 */
package com.talderex.isometricviewer.engine;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class Function1Adapter implements Function1 {
    public final int kind;
    public final EditorController controller;

    public Function1Adapter(EditorController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override // function.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    EditorController controller = this.controller;
                    SafFileOpener opener = (SafFileOpener) obj;
                    WeakReference instanceRef = MainActivity.instanceRef;
                    return controller.applyOpener(opener);
                }
            case 1:
                {
                    EditorController controller = this.controller;
                    // A null argument passes the cast and reaches setLoadState as null, while a
                    // non-Integer throws ClassCastException.
                    Integer progress = (Integer) obj;
                    // The phase is fixed to SNAPSHOT, whose label is the operation-running
                    // message, so only the progress value changes between calls.
                    controller.setLoadState(EditorPhase.SNAPSHOT, progress);
                    return Unit.INSTANCE;
                }
            default:
                {
                    EditorController controller = this.controller;
                    Integer progress = (Integer) obj;
                    controller.setLoadState(EditorPhase.SNAPSHOT, progress);
                    return Unit.INSTANCE;
                }
        }
    }
}
