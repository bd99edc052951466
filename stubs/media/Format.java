package media;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): a track's format. */
public class Format {
}
