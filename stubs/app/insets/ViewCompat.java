package app.insets;

import android.view.View;
import android.view.WindowInsets;

/** Stand-in for the core library's view helper under this name (not in the tree): a view's root insets. */
public final class ViewCompat {
    private ViewCompat() {
    }

    public static WindowInsetsCompat getRootWindowInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : new WindowInsetsCompat(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom(), insets.isConsumed());
    }
}
