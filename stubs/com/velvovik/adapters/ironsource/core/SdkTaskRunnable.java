package com.velvovik.adapters.ironsource.core;

import android.app.Dialog;
import android.view.View;

/**
 * Stand-in for a merged runnable of the in-tree mediation SDK under a shrunk name (not rebuilt): kind 1, the native ad
 * banner dialog's delayed step, enables its arrow and lets a tap on its header close the dialog (on the main thread).
 */
public final class SdkTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public SdkTaskRunnable(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        if (kind != 1) return;
        Dialog dialog = (Dialog) first;
        View arrow = (View) second;
        View header = (View) third;
        arrow.post(() -> {
            arrow.setEnabled(true);
            header.setOnClickListener(view -> dialog.dismiss());
        });
    }
}
