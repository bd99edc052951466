/*
 * A Kotlin no-argument function that returns a two-element list of firstView then secondView;
 * every mode builds the same list.
 */
package com.talderex.isometricviewer.engine;

import android.view.View;

public final class ViewPairProvider implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final View firstView;
    public final View secondView;

    public ViewPairProvider(View firstView, View secondView, int mode) {
        this.mode = mode;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0:
                // listOf wraps a fresh array, so each call yields a separate list holding the same
                // two view references.
                return kotlin.collections.CollectionsKt.listOf(new View[] { this.firstView, this.secondView });
            default: {
                return kotlin.collections.CollectionsKt.listOf(new View[] { this.firstView, this.secondView });
            }
        }
    }
}
