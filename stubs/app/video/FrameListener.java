package app.video;

/** Stand-in for the media player's video frame callback (not in the tree). */
public interface FrameListener {
    void onFirstFrameRendered();

    void onFrameDropped();
}
