package app.source;

/** Stand-in for the media player's sequenceable loader (not in the tree). */
public interface SequencedLoader {
    long getBufferedPositionUs();

    long getNextLoadPositionUs();

    boolean continueLoading(long positionUs);

    boolean isLoading();

    void reevaluateBuffer(long positionUs);
}
