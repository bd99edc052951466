package app.insets;

import android.view.View;

import java.util.WeakHashMap;

import app.core.OnApplyWindowInsetsListener;

/** Stand-in for the core library's view statics under this name (not in the tree): view tags and insets dispatch. */
public final class ViewCompatCache {
    public static final WeakHashMap tags = new WeakHashMap();

    private ViewCompatCache() {
    }

    /** Hands the insets to the listener kept for the view, else returns them as they are. */
    public static WindowInsetsCompat applyInsets(View view, WindowInsetsCompat insets) {
        Object listener = tags.get(view);
        return listener instanceof OnApplyWindowInsetsListener ? ((OnApplyWindowInsetsListener) listener).onApplyWindowInsets(view, insets) : insets;
    }
}
