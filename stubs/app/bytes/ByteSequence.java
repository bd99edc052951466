package app.bytes;

import java.util.Arrays;

/** Stand-in for the immutable byte string that a Play services FIDO parcelable keeps under another shrunk name (not served). */
public final class ByteSequence {
    private final byte[] bytes;

    private ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    /** A copy of the first length bytes. */
    public static ByteSequence wrap(int length, byte[] bytes) {
        return new ByteSequence(Arrays.copyOf(bytes, length));
    }
}
