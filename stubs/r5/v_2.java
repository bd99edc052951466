package r5;

/** Stand-in for the media player's loading info under a shrunk name (not in the tree): the playback position ([a], in microseconds). */
public final class v_2 {
    public final long a;

    public v_2(long playbackPositionUs) {
        this.a = playbackPositionUs;
    }
}
