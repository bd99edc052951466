/* Stand-in for the NBT-Manipulator library: the byte, short, long, float, double, string and array tags. */
package br.com.gamemods.nbtmanipulator;

import java.io.DataOutput;
import java.io.IOException;

public class NbtValue extends NbtTag {
    final int type;
    final Object value;

    NbtValue(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public int typeId() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    public Object toJava() {
        return value;
    }

    void write(DataOutput out) throws IOException {
        switch (type) {
            case 1: out.writeByte((Byte) value); break;
            case 2: out.writeShort((Short) value); break;
            case 4: out.writeLong((Long) value); break;
            case 5: out.writeFloat((Float) value); break;
            case 6: out.writeDouble((Double) value); break;
            case 7: { byte[] b = (byte[]) value; out.writeInt(b.length); out.write(b); break; }
            case 8: NbtIO.writeString(out, (String) value); break;
            case 11: { int[] a = (int[]) value; out.writeInt(a.length); for (int v : a) out.writeInt(v); break; }
            default: { long[] a = (long[]) value; out.writeInt(a.length); for (long v : a) out.writeLong(v); }
        }
    }
}
