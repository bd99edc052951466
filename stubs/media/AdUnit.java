package media;

/** Stand-in for the media library's format builder under this name (not in the tree): the fields a caption service sets. */
public final class AdUnit {
    public String mimeType;
    public String language;
    public int accessibilityChannel = -1;
    public java.util.List<byte[]> initData;
}
