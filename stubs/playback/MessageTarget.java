package playback;

/** Stand-in for the media player's message target (not in the tree). */
public interface MessageTarget {
    void handleMessage(int type, Object payload) throws PlaybackFailure;
}
