package compat;

import android.view.View;

/** Stand-in for the core library's view statics under this name (not in the tree): the animator cache that a read of the view helper's statics names. */
public final class ViewCompatCache {
    public static final java.util.WeakHashMap<View, Object> cache = new java.util.WeakHashMap<>();

    private ViewCompatCache() {
    }
}
