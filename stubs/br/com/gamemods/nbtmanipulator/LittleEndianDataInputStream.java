/*
 * Stand-in for the NBT library br.com.gamemods.nbtmanipulator (not served by Maven Central): reads
 * little-endian values straight from the stream, with no buffering of its own.
 */
package br.com.gamemods.nbtmanipulator;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LittleEndianDataInputStream extends FilterInputStream {
    public LittleEndianDataInputStream(InputStream in) {
        super(in);
    }

    public int readUnsignedByte() throws IOException {
        int b = in.read();
        if (b < 0) throw new EOFException();
        return b;
    }

    public short readShort() throws IOException {
        return (short) (readUnsignedByte() | readUnsignedByte() << 8);
    }

    public int readInt() throws IOException {
        return readUnsignedByte() | readUnsignedByte() << 8 | readUnsignedByte() << 16 | readUnsignedByte() << 24;
    }

    public long readLong() throws IOException {
        return (readInt() & 0xFFFFFFFFL) | (long) readInt() << 32;
    }
}
