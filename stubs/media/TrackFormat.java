package media;

/** Stand-in for the media library's track format (not in the tree): the sample MIME type and codecs. */
public class TrackFormat {
    public String sampleMimeType;
    public String codecs;
}
