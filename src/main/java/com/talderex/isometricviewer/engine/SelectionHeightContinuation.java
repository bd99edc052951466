package com.talderex.isometricviewer.engine;

public final class SelectionHeightContinuation extends kt.c_2 {
    public final SelectionHeight3DScreen screen;
    public int labelState;
    public Object result;

    public SelectionHeightContinuation(SelectionHeight3DScreen screen, final kt.c_2 continuation) {
        super(continuation);
        this.screen = screen;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the sign bit of labelState before re-entering
        // screen.load with this object.
        labelState |= Integer.MIN_VALUE;
        return screen.load(this);
    }
}
