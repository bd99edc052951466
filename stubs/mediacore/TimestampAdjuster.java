package mediacore;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): turns 90 kHz stream timestamps into microseconds from the first one seen. */
public class TimestampAdjuster {
    private long firstTimestamp = Long.MIN_VALUE;

    public synchronized long adjustTsTimestamp(long pts90Khz) {
        if (firstTimestamp == Long.MIN_VALUE) {
            firstTimestamp = pts90Khz;
        }
        return (pts90Khz - firstTimestamp) * 1000000L / 90000L;
    }
}
