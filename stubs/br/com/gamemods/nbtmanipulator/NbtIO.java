/*
 * Stand-in for the NBT library br.com.gamemods.nbtmanipulator (not served by Maven Central): reads
 * an NBT file whose root is a compound, gzip-compressed or not, big- or little-endian, with or
 * without the 8-byte header (version, length) of a Bedrock level.dat.
 */
package br.com.gamemods.nbtmanipulator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

public final class NbtIO {
    private NbtIO() {
    }

    public static NbtFile readNbtFile(File file, boolean compressed, boolean littleEndian, boolean header)
            throws IOException {
        byte[] data;
        try (InputStream in = compressed ? new GZIPInputStream(new FileInputStream(file)) : new FileInputStream(file)) {
            data = in.readAllBytes();
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(littleEndian ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
        Integer length = null;
        if (header) {
            buffer.getInt();
            length = buffer.getInt();
        }
        if (buffer.get() != 10) throw new IOException("The root tag is not a compound");
        readString(buffer);
        return new NbtFile(readCompound(buffer), length);
    }

    private static String readString(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.getShort() & 0xFFFF];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static NbtCompound readCompound(ByteBuffer buffer) throws IOException {
        NbtCompound compound = new NbtCompound();
        for (byte type; (type = buffer.get()) != 0; ) {
            String name = readString(buffer);
            compound.put(name, readPayload(buffer, type));
        }
        return compound;
    }

    private static Object readPayload(ByteBuffer buffer, byte type) throws IOException {
        switch (type) {
            case 1: return buffer.get();
            case 2: return buffer.getShort();
            case 3: return buffer.getInt();
            case 4: return buffer.getLong();
            case 5: return buffer.getFloat();
            case 6: return buffer.getDouble();
            case 7: { byte[] a = new byte[buffer.getInt()]; buffer.get(a); return a; }
            case 8: return readString(buffer);
            case 9: {
                byte itemType = buffer.get();
                int size = buffer.getInt();
                List<Object> list = new ArrayList<>(Math.max(size, 0));
                for (int i = 0; i < size; i++) list.add(readPayload(buffer, itemType));
                return list;
            }
            case 10: return readCompound(buffer);
            case 11: { int[] a = new int[buffer.getInt()]; for (int i = 0; i < a.length; i++) a[i] = buffer.getInt(); return a; }
            case 12: { long[] a = new long[buffer.getInt()]; for (int i = 0; i < a.length; i++) a[i] = buffer.getLong(); return a; }
            default: throw new IOException("Unknown tag type " + type);
        }
    }
}
