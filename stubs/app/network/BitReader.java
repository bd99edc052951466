package app.network;

/** Stand-in for the media player's bit reader over a byte array (not in the tree): big-endian bits. */
public final class BitReader {
    public byte[] data;
    private int byteLimit;
    private int bitPosition;

    public BitReader(byte[] data, int byteLimit, int bitPosition, byte unused) {
        this.data = data;
        this.byteLimit = byteLimit;
        this.bitPosition = bitPosition;
    }

    public void setPosition(int position) {
        bitPosition = position * 8;
    }

    public void skipBits(int count) {
        bitPosition += count;
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++, bitPosition++) {
            value = value << 1 | (data[bitPosition / 8] >> (7 - bitPosition % 8) & 1);
        }
        return value;
    }
    // ads: the bit reads of ads.util.AdUtils' header skips
    public int bitsLeft() {
        return byteLimit * 8 - bitPosition;
    }

    public boolean readBit() {
        return readBits(1) == 1;
    }

    public void skipBit() {
        bitPosition++;
    }
}
