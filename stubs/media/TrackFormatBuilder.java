package media;

/** Stand-in for the media player's format builder under this name (not in the tree): the video size and sample MIME type set. */
public final class TrackFormatBuilder {
    public int width = -1;
    public int height = -1;
    public String sampleMimeType;
}
