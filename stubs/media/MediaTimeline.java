package media;

/** Stand-in for the media player's timeline under a renamed name (not in the tree): its periods by uid. */
public abstract class MediaTimeline {
    public abstract boolean isEmpty();

    /** Fills period with the one of uid and returns it. */
    public abstract MediaPeriod getPeriod(Object uid, MediaPeriod period);
}
