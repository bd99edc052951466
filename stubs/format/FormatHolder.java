package format;

/** Stand-in for a media library internal under a name no jar has (not served, not rebuilt): holds the format a read hands out. */
public final class FormatHolder {
    public Object format;
}
