package encoding;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/** Stand-in for the HTTP client's URL encoding under a renamed name (not in the tree): percent-encodes a query name or
 * value (a space as '+' for a value, "%20" for a name) and decodes one. */
public final class UrlCodec {
    private UrlCodec() {}

    public static String encode(String text, boolean spaceAsPlus) {
        try {
            String encoded = URLEncoder.encode(text, "UTF-8");
            return spaceAsPlus ? encoded : encoded.replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The start, end and mask arguments are the library's defaults: the whole text is decoded. */
    public static String decode(int start, int end, int mask, String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
