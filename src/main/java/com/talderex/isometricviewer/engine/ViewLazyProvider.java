/*
 * Lazily supplies the list containing only view, as a Kotlin Function0.
 */
package com.talderex.isometricviewer.engine;

import android.view.View;

public final class ViewLazyProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final View view;

    public ViewLazyProvider(View view, int kind) { this.kind = kind; this.view = view; }

    /**
     * Every kind returns the one-view list of view; kind does not change the result.
     */
    @Override public Object invoke() {
        switch (kind) {
            case 0: return kotlin.collections.CollectionsKt.listOf(view);
            case 1: return kotlin.collections.CollectionsKt.listOf(view);
            case 2: return kotlin.collections.CollectionsKt.listOf(view);
            case 3: return kotlin.collections.CollectionsKt.listOf(view);
            // Negative kinds and kinds above 3 reach this branch and get the same list.
            default: return kotlin.collections.CollectionsKt.listOf(view);
        }
    }
}
