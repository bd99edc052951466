package app.defaults;

import mediacore.ParsableByteArray;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): reads the program clock reference of a transport stream packet. */
public final class TsUtil {
    private TsUtil() {
    }

    /** The PCR (in 90 kHz units) of the 188-byte packet at start when it belongs to pid and carries one, else C.TIME_UNSET. */
    public static long readPcrFromPacket(ParsableByteArray packet, int start, int pid) {
        byte[] data = packet.data;
        if (start + 12 > packet.limit) {
            return -9223372036854775807L;
        }
        int packetPid = ((data[start + 1] & 0x1F) << 8) | (data[start + 2] & 0xFF);
        boolean hasAdaptation = (data[start + 3] & 0x20) != 0;
        if (packetPid != pid || !hasAdaptation || (data[start + 4] & 0xFF) < 7 || (data[start + 5] & 0x10) == 0) {
            return -9223372036854775807L;
        }
        return ((data[start + 6] & 0xFFL) << 25) | ((data[start + 7] & 0xFFL) << 17) | ((data[start + 8] & 0xFFL) << 9)
                | ((data[start + 9] & 0xFFL) << 1) | ((data[start + 10] & 0xFFL) >> 7);
    }
}
