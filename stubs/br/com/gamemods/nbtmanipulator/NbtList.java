/* Stand-in for the NBT-Manipulator library: a list tag whose elements share one type. */
package br.com.gamemods.nbtmanipulator;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NbtList<T extends NbtTag> extends NbtTag {
    private final List<T> items = new ArrayList<>();
    private int elementType;

    public static NbtList<NbtInt> create(int[] values) {
        NbtList<NbtInt> list = new NbtList<>();
        list.elementType = 3;
        for (int v : values) list.items.add(new NbtInt(v));
        return list;
    }

    public static NbtList<NbtTag> create(float[] values) {
        NbtList<NbtTag> list = new NbtList<>();
        list.elementType = 5;
        for (float v : values) list.items.add(new NbtValue(5, v));
        return list;
    }

    @SuppressWarnings("unchecked")
    static NbtList<NbtTag> read(DataInput in) throws IOException {
        NbtList<NbtTag> list = new NbtList<>();
        list.elementType = in.readByte();
        int size = in.readInt();
        for (int i = 0; i < size; i++) list.items.add(NbtTag.read(list.elementType, in));
        return list;
    }

    public int size() {
        return items.size();
    }

    public T get(int index) {
        return items.get(index);
    }

    public int typeId() {
        return 9;
    }

    public Object toJava() {
        List<Object> out = new ArrayList<>();
        for (T item : items) out.add(item.toJava());
        return out;
    }

    void write(DataOutput out) throws IOException {
        out.writeByte(items.isEmpty() ? 0 : elementType);
        out.writeInt(items.size());
        for (T item : items) item.write(out);
    }
}
