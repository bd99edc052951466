package bytestore;

/** Stand-in for okio's buffer under this name (not in the tree): the bytes written to it, handed on to a served okio buffer. */
public final class ByteSink {
    public final okio.Buffer buffer = new okio.Buffer();

    public int write(java.nio.ByteBuffer source) {
        try {
            return buffer.write(source);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
