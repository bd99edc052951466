package app.dispatch5;

/** Stand-in for the media player's frame timing state under this name (not in the tree): the frame index and the last frame and sync times. */
public final class FrameTimingHelper {
    public long frameIndex;
    public long lastFrameTimeNs = -1L;
    public long lastSyncFrame = -1L;
}
