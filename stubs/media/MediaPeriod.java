package media;

/** Stand-in for the media player's timeline period under a renamed name (not in the tree): its uid and where it starts in its window. */
public final class MediaPeriod {
    public Object uid;
    public long durationUs;
    public long positionInWindowUs;
}
