package app.dispatch2;

/** Stand-in for the media player's listener under this name (not in the tree): told the video surface's new size. */
public interface HeldBlockView {
    void onSurfaceSizeChanged(int width, int height);
}
