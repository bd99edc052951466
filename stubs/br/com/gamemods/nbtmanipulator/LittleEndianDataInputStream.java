/* Stand-in for the NBT-Manipulator library: a DataInput that reads multi-byte values least significant byte
 * first. */
package br.com.gamemods.nbtmanipulator;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LittleEndianDataInputStream extends FilterInputStream implements java.io.DataInput {
    public LittleEndianDataInputStream(InputStream in) {
        super(in);
    }

    private int next() throws IOException {
        int b = in.read();
        if (b < 0) throw new EOFException();
        return b;
    }

    public void readFully(byte[] b) throws IOException {
        readFully(b, 0, b.length);
    }

    public void readFully(byte[] b, int off, int len) throws IOException {
        new DataInputStream(in).readFully(b, off, len);
    }

    public int skipBytes(int n) throws IOException {
        return (int) in.skip(n);
    }

    public boolean readBoolean() throws IOException {
        return next() != 0;
    }

    public byte readByte() throws IOException {
        return (byte) next();
    }

    public int readUnsignedByte() throws IOException {
        return next();
    }

    public short readShort() throws IOException {
        return (short) readUnsignedShort();
    }

    public int readUnsignedShort() throws IOException {
        return next() | (next() << 8);
    }

    public char readChar() throws IOException {
        return (char) readUnsignedShort();
    }

    public int readInt() throws IOException {
        return next() | (next() << 8) | (next() << 16) | (next() << 24);
    }

    public long readLong() throws IOException {
        return (readInt() & 0xFFFFFFFFL) | ((long) readInt() << 32);
    }

    public float readFloat() throws IOException {
        return Float.intBitsToFloat(readInt());
    }

    public double readDouble() throws IOException {
        return Double.longBitsToDouble(readLong());
    }

    public String readLine() throws IOException {
        throw new IOException("readLine is not supported");
    }

    public String readUTF() throws IOException {
        return NbtIO.readString(this);
    }
}
