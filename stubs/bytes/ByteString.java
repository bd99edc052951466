package bytes;

import java.util.Arrays;

/** Stand-in for the immutable byte string that the Play services FIDO parcelables keep (a shrunk internal, not served). */
public final class ByteString {
    private final byte[] bytes;

    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    /** A copy of the first length bytes. */
    public static ByteString copyFrom(int length, byte[] bytes) {
        return new ByteString(Arrays.copyOf(bytes, length));
    }

    public byte[] toBytes() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ByteString && Arrays.equals(bytes, ((ByteString) obj).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
