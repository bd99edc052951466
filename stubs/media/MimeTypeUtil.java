package media;

/** Stand-in for the media player's MIME type helper under this name (a second build's, not in the tree): handed on to i5.MimeTypeUtil. */
public final class MimeTypeUtil {
    public static String normalize(String mimeType) {
        return i5.MimeTypeUtil.normalizeMimeType(mimeType);
    }
}
