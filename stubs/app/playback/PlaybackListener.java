package app.playback;

/** Stand-in for the media player's listener under this name (a second build's, not in the tree): told the video surface's new size. */
public interface PlaybackListener {
    void onSurfaceSizeChanged(int width, int height);
}
