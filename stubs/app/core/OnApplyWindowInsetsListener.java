package app.core;

import android.view.View;

import app.insets.WindowInsetsCompat;

/** Stand-in for the core library's insets listener under this name (not in the tree). */
public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
