/*
 * Stand-in for the NBT library br.com.gamemods.nbtmanipulator (not served by Maven Central): writes
 * little-endian values.
 */
package br.com.gamemods.nbtmanipulator;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class LittleEndianDataOutputStream extends FilterOutputStream {
    public LittleEndianDataOutputStream(OutputStream out) {
        super(out);
    }

    public void writeLong(long value) throws IOException {
        for (int i = 0; i < 8; i++) out.write((int) (value >>> (8 * i)));
    }
}
