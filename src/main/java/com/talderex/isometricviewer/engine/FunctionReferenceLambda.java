package com.talderex.isometricviewer.engine;

import android.view.MotionEvent;

import app.buildings.ErrorMessages;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound function reference (Kotlin's form: arity, receiver, owner, name, signature, flags) of one argument; kind picks the
 * function: 1 the GL view's dispatchSceneTouch (the touch layout's filtered events), 21 ErrorMessages.isDefinitelyUnsent
 * (the social send's retry check).
 */
public final class FunctionReferenceLambda extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public FunctionReferenceLambda(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 1:
                ((ViewerGlSurfaceView) receiver).dispatchSceneTouch((MotionEvent) argument);
                return Unit.INSTANCE;
            default:
                return ((ErrorMessages) receiver).isDefinitelyUnsent((Throwable) argument);
        }
    }
}
