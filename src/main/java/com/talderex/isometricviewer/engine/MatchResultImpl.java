package com.talderex.isometricviewer.engine;

import android.view.ViewTreeObserver;

/**
 * The engine screen's window focus listener (kind 0, TouchInputController): when the window loses focus the touch in
 * progress is cancelled and the held movement buttons are let go, so the camera does not keep moving.
 */
public final class MatchResultImpl implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final TouchInputController owner;
    public final int kind;

    public MatchResultImpl(TouchInputController owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            owner.cancelTouch();
            owner.resetInput();
        }
    }
}
