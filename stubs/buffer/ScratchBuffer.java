package buffer;

/** Stand-in for a media library internal under a name no jar has (not served, not rebuilt): a scratch byte array. */
public final class ScratchBuffer {
    public final byte[] array;

    public ScratchBuffer(int size) {
        array = new byte[size];
    }
}
