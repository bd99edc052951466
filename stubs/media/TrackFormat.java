package media;

/** Stand-in for the media library's track format (not in the tree): the sample MIME type and codecs. */
public class TrackFormat {
    public String sampleMimeType;
    public String codecs;
    /** app.captions.CeaSubtitleDecoder: a caption service's language, channel and init data, as its builder (AdUnit) gives them. */
    public String language;
    public int accessibilityChannel = -1;
    public java.util.List<byte[]> initData;

    public TrackFormat() {
    }

    /** app.dispatch5: a video format's size and colour info. */
    public int width = -1;
    public int height = -1;
    public ColorSpec colorInfo;

    public TrackFormat(TrackFormatBuilder builder) {
        this.sampleMimeType = builder.sampleMimeType;
        this.width = builder.width;
        this.height = builder.height;
    }

    public TrackFormat(AdUnit builder) {
        this.sampleMimeType = builder.mimeType;
        this.language = builder.language;
        this.accessibilityChannel = builder.accessibilityChannel;
        this.initData = builder.initData;
    }
}
