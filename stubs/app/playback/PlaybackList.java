package app.playback;

/** Stand-in for the media player's playlist constants (not in the tree). */
public final class PlaybackList {
    public static final int DEFAULT_INDEX = 0;

    private PlaybackList() {
    }
}
