package com.talderex.isometricviewer.engine;

import android.view.View;

public final class ViewLazyProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final View view;

    public ViewLazyProvider(View view, int kind) { this.kind = kind; this.view = view; }

    /**
     * Every kind returns wi.e_2.H(view); kind does not change the result.
     */
    @Override public Object invoke() {
        switch (kind) {
            case 0: return wi.e_2.H(view);
            case 1: return wi.e_2.H(view);
            case 2: return wi.e_2.H(view);
            case 3: return wi.e_2.H(view);
            default: return wi.e_2.H(view);
        }
    }
}
