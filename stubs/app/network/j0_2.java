package app.network;

/** Stand-in for the media player's utilities under a shrunk name (not in the tree): the device's SDK level, and the CRC-8 table (polynomial 0x07) that frame headers are checked with. */
public final class j0_2 {
    public static final int a = android.os.Build.VERSION.SDK_INT;

    public static final int[] m = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int crc = i;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
            }
            m[i] = crc;
        }
    }
}
