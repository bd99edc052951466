package drawables;

/** Stand-in for the image library's drawable observer under this name (not in the tree): told when a drawable's visibility changes. */
public interface DrawableObserver {
    void onVisibilityChanged(boolean visible);
}
