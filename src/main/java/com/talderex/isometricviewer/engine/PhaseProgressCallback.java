/*
 * Adapts a two-argument callback into a one-argument function chosen by kind. Kinds 0 and 1
 * forward an Integer to the callback tagged with EditorPhase.BACKUP or EditorPhase.WORKING_COPY
 * and return Unit. Kinds 2, 3 and any other kind pass the callback and an Exception to z71 and
 * return its result.
 */
package com.talderex.isometricviewer.engine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import yads.z71;

public final class PhaseProgressCallback implements Function1 {
    public final int kind;
    public final Function2 callback;

    public PhaseProgressCallback(Function2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((Integer) obj).intValue();
                // obj is forwarded boxed; the cast just above only enforces that it is an Integer,
                // throwing ClassCastException otherwise.
                this.callback.invoke(EditorPhase.BACKUP, obj);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj).intValue();
                this.callback.invoke(EditorPhase.WORKING_COPY, obj);
                return Unit.INSTANCE;
            case 2:
                return z71.a(this.callback, (Exception) obj);
            case 3:
                return z71.b(this.callback, (Exception) obj);
            default:
                return z71.c(this.callback, (Exception) obj);
        }
    }
}
