package app.core;

import android.view.View;

import app.insets.WindowInsetsCompat;

/**
 * Stand-in for a library listener under this name (not in the tree), which the tree uses in two roles: the core library's
 * insets listener (TypedDelegate) and a token cache's listener, told when a token is added, removed or evicted and when
 * the cache is cleared (CallbackAdapter). A role a listener does not take is ignored.
 */
public interface OnApplyWindowInsetsListener {
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return insets;
    }

    default void onTokenAdded(Object item) {
    }

    default void onTokenRemoved(Object item) {
    }

    default void onTokenEvicted(Object item) {
    }

    default void onCleared() {
    }
}
