/* Stand-in for the NBT-Manipulator library: reads and writes NBT files, gzip-compressed or not, little-endian
 * (Bedrock, optionally behind its 8-byte header: version and payload length) or big-endian. */
package br.com.gamemods.nbtmanipulator;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

public final class NbtIO {
    private NbtIO() {
    }

    public static NbtFile readNbtFile(File file, boolean compressed, boolean littleEndian, boolean headed) throws IOException {
        try (InputStream raw = new BufferedInputStream(new FileInputStream(file))) {
            return readNbtFile(compressed ? new GZIPInputStream(raw) : raw, littleEndian, headed);
        }
    }

    public static NbtFile readNbtFile(InputStream stream, boolean littleEndian, boolean headed) throws IOException {
        DataInput in = littleEndian ? new LittleEndianDataInputStream(stream) : new DataInputStream(stream);
        Integer version = null, length = null;
        if (headed) {
            version = in.readInt();
            length = in.readInt();
        }
        if (in.readByte() != 10) throw new IOException("The NBT root is not a compound");
        String name = readString(in);
        NbtFile file = new NbtFile(name, NbtCompound.read(in), version);
        file.setLength(length);
        return file;
    }

    /** Writes the root compound with its name, without a header. */
    public static void writeNbtFileDirectly(DataOutput out, NbtFile file) throws IOException {
        out.writeByte(10);
        writeString(out, file.getName() == null ? "" : file.getName());
        file.getCompound().write(out);
    }

    static String readString(DataInput in) throws IOException {
        byte[] b = new byte[in.readUnsignedShort()];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    static void writeString(DataOutput out, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.writeShort(b.length);
        out.write(b);
    }
}
