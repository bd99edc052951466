package mediacore;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): shared constants. */
public final class Constants {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    private Constants() {
    }
}
