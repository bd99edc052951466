/*
 * Implements DataOutput over a plain OutputStream but writes every multi-byte value least
 * significant byte first, the reverse of DataOutputStream. Floats and doubles go through their raw
 * bit patterns, and all writes pass straight to the wrapped stream.
 */
package app.worlds;

import java.io.DataOutput;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UTFDataFormatException;
import java.nio.charset.StandardCharsets;

public final class LittleEndianDataOutput implements DataOutput {
    public final OutputStream out;

    public LittleEndianDataOutput(OutputStream out) {
        this.out = out;
    }

    public void write(int b) throws IOException {
        this.out.write(b);
    }

    public void write(byte[] b) throws IOException {
        this.out.write(b);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        this.out.write(b, off, len);
    }

    public void writeBoolean(boolean v) throws IOException {
        writeByte(v ? 1 : 0);
    }

    public void writeByte(int v) throws IOException {
        this.out.write(v & 0xFF);
    }

    /**
     * Keeps only the low 8 bits of each char, one byte per char.
     */
    public void writeBytes(String s) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            writeByte(s.charAt(i));
        }
    }

    public void writeChar(int v) throws IOException {
        writeShort(v);
    }

    public void writeChars(String s) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            writeShort(s.charAt(i));
        }
    }

    public void writeDouble(double v) throws IOException {
        writeLong(Double.doubleToLongBits(v));
    }

    public void writeFloat(float v) throws IOException {
        writeInt(Float.floatToIntBits(v));
    }

    /**
     * For example, 0x12345678 is written as the bytes 78 56 34 12.
     */
    public void writeInt(int v) throws IOException {
        this.out.write(v & 0xFF);
        this.out.write(v >>> 8 & 0xFF);
        this.out.write(v >>> 16 & 0xFF);
        this.out.write(v >>> 24 & 0xFF);
    }

    public void writeLong(long v) throws IOException {
        // Shifts by 0, 8, and so on up to 56, emitting the eight bytes from lowest to highest.
        for (int i = 0; i < 64; i += 8) {
            this.out.write((int)(v >>> i & 0xFFL));
        }
    }

    public void writeShort(int v) throws IOException {
        this.out.write(v & 0xFF);
        this.out.write(v >>> 8 & 0xFF);
    }

    /**
     * Uses standard UTF-8 and a two-byte little-endian byte count; a string over 65535 encoded
     * bytes throws before anything is written.
     */
    public void writeUTF(String s) throws IOException {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 65535) {
            throw new UTFDataFormatException("encoded string is too long: " + bytes.length + " bytes");
        }
        writeShort(bytes.length);
        write(bytes);
    }
}
