package mediacore;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): a byte array read from a position up to a limit. */
public final class ParsableByteArray {
    public byte[] data = new byte[0];
    public int limit;
    public int position;

    public void reset(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.limit = limit;
        position = 0;
    }

    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        position = 0;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getLimit() {
        return limit;
    }

    public byte[] getData() {
        return data;
    }
}
