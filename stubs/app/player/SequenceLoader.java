package app.player;

/** Stand-in for the media player's sequenceable loader under this name (not in the tree): the members CompositeLoader calls and implements. */
public interface SequenceLoader {
    long getBufferedPositionUs();

    long getNextLoadPositionUs();

    boolean continueLoading(r5.v_2 loadingInfo);

    boolean isLoading();

    void reevaluateBuffer(long positionUs);
}
