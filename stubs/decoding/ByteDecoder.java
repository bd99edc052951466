package decoding;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): a big-endian int from the first four bytes. */
public final class ByteDecoder {
    private ByteDecoder() {
    }

    public static int decodeInt(byte[] bytes) {
        return java.nio.ByteBuffer.wrap(bytes, 0, 4).getInt();
    }
}
