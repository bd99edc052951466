package app.imaging;

/** Stand-in for an image loading library internal under a name no jar has (not served, not rebuilt): the default request settings. */
public final class DefaultOptions {
    public static final DefaultOptions DEFAULT = new DefaultOptions();
}
