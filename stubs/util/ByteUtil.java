package util;

import java.nio.charset.StandardCharsets;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): the platform level its callers read (and do not use), and UTF-8 text from bytes. */
public final class ByteUtil {
    public static final int FLAGS = android.os.Build.VERSION.SDK_INT;

    private ByteUtil() {
    }

    public static String decodeString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
