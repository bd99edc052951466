package app.stream;

/** Stand-in for the media player's streaming session (not in the tree): its current playback control. */
public final class PlaybackSession {
    public Object current = new PlaybackController();
}
