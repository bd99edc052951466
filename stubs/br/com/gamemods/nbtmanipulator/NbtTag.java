/* Stand-in for the NBT-Manipulator library (not served by the registry): a named binary tag, read and written in
 * little-endian (Bedrock) or big-endian NBT by NbtIO. Only the members the app calls. */
package br.com.gamemods.nbtmanipulator;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NbtTag {
    public abstract int typeId();

    abstract void write(DataOutput out) throws IOException;

    /** Reads the payload of a tag of the given type id. */
    static NbtTag read(int type, DataInput in) throws IOException {
        switch (type) {
            case 1: return new NbtValue(type, in.readByte());
            case 2: return new NbtValue(type, in.readShort());
            case 3: return new NbtInt(in.readInt());
            case 4: return new NbtValue(type, in.readLong());
            case 5: return new NbtValue(type, in.readFloat());
            case 6: return new NbtValue(type, in.readDouble());
            case 7: { byte[] b = new byte[in.readInt()]; in.readFully(b); return new NbtValue(type, b); }
            case 8: return new NbtValue(type, NbtIO.readString(in));
            case 9: return NbtList.read(in);
            case 10: return NbtCompound.read(in);
            case 11: { int[] a = new int[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); return new NbtValue(type, a); }
            case 12: { long[] a = new long[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readLong(); return new NbtValue(type, a); }
            default: throw new IOException("Unknown NBT tag type " + type);
        }
    }

    /** The tag as a plain Java value: Number, String, array, List or Map. */
    public abstract Object toJava();
}
