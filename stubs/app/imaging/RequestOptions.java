package app.imaging;

/** Stand-in for an image loading library internal under a name no jar has (not served, not rebuilt): a loader's request settings. */
public final class RequestOptions {
}
