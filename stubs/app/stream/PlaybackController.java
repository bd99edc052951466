package app.stream;

/** Stand-in for the media player's playback control of a streaming session (not in the tree). */
public final class PlaybackController {
    public boolean playing;
    public int updates;

    /** Applies the playing flag: counts the state changes handed on. */
    public void update() {
        updates++;
    }
}
