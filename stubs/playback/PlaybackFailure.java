package playback;

/** Stand-in for the media player's playback exception (not in the tree). */
public final class PlaybackFailure extends Exception {
    public PlaybackFailure(String message) {
        super(message);
    }
}
