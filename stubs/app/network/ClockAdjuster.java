package app.network;

/** Stand-in for the media player's timestamp adjuster (not in the tree). */
public final class ClockAdjuster {
    public long firstSampleTimestampUs;
}
