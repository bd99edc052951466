package compat;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/** Stand-in for the core library's view helper under a shrunk name (not in the tree): a view's window insets listener, handed on to ViewCompat. */
public final class CompletionBlock {
    private CompletionBlock() {
    }

    public static void apply(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
