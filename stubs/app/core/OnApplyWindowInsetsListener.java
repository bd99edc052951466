package app.core;

import android.view.View;

import app.insets.WindowInsetsCompat;

/**
 * Stand-in for a library listener under this name (not in the tree), which the tree uses in two roles: the core library's
 * insets listener (TypedDelegate) and a cache's listener told when the cache is cleared (CallbackAdapter). A role a
 * listener does not take is ignored.
 */
public interface OnApplyWindowInsetsListener {
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return insets;
    }

    default void onCleared() {
    }
}
