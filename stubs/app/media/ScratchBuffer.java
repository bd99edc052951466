package app.media;

/** Stand-in for the media player's parsable byte array (not in the tree): big-endian reads over a slice of bytes. */
public final class ScratchBuffer {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    public ScratchBuffer() {
    }

    public ScratchBuffer(int size) {
        this.data = new byte[size];
        this.limit = size;
    }

    /** app.captions.CeaSubtitleDecoder: reads over all of [data]. */
    public ScratchBuffer(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readInt() {
        int value = (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16 | (data[position + 2] & 0xFF) << 8 | data[position + 3] & 0xFF;
        position += 4;
        return value;
    }

    /** The next [length] bytes as text in [charset]. */
    public String readString(int length, java.nio.charset.Charset charset) {
        String text = new String(data, position, length, charset);
        position += length;
        return text;
    }
}
