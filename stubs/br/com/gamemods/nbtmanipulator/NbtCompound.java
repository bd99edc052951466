/* Stand-in for the NBT-Manipulator library: a compound tag, named tags in their file order. */
package br.com.gamemods.nbtmanipulator;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class NbtCompound extends NbtTag {
    private final Map<String, NbtTag> tags = new LinkedHashMap<>();

    static NbtCompound read(DataInput in) throws IOException {
        NbtCompound compound = new NbtCompound();
        int type;
        while ((type = in.readByte()) != 0) {
            String name = NbtIO.readString(in);
            compound.tags.put(name, NbtTag.read(type, in));
        }
        return compound;
    }

    public boolean containsKey(String key) {
        return tags.containsKey(key);
    }

    public NbtTag get(String key) {
        return tags.get(key);
    }

    public NbtTag remove(String key) {
        return tags.remove(key);
    }

    public NbtTag put(String key, NbtTag tag) {
        return tags.put(key, tag);
    }

    public void set(String key, byte value) {
        tags.put(key, new NbtValue(1, value));
    }

    public void set(String key, int value) {
        tags.put(key, new NbtInt(value));
    }

    public void set(String key, long value) {
        tags.put(key, new NbtValue(4, value));
    }

    public void set(String key, float value) {
        tags.put(key, new NbtValue(5, value));
    }

    public void set(String key, String value) {
        tags.put(key, new NbtValue(8, value));
    }

    public Integer getNullableInt(String key) {
        NbtTag tag = tags.get(key);
        return tag == null ? null : ((NbtInt) tag).getValue();
    }

    public long getLong(String key) {
        NbtTag tag = tags.get(key);
        if (tag == null) throw new IllegalStateException("No tag " + key);
        return (Long) ((NbtValue) tag).value;
    }

    public String getNullableString(String key) {
        NbtTag tag = tags.get(key);
        return tag == null ? null : (String) ((NbtValue) tag).value;
    }

    public NbtCompound getNullableCompound(String key) {
        return (NbtCompound) tags.get(key);
    }

    @SuppressWarnings("unchecked")
    public NbtList<NbtInt> getNullableIntList(String key) {
        NbtList<?> list = (NbtList<?>) tags.get(key);
        if (list != null && list.size() > 0 && !(list.get(0) instanceof NbtInt))
            throw new IllegalStateException(key + " is not a list of ints");
        return (NbtList<NbtInt>) list;
    }

    public int typeId() {
        return 10;
    }

    public Object toJava() {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, NbtTag> e : tags.entrySet()) out.put(e.getKey(), e.getValue().toJava());
        return out;
    }

    void write(DataOutput out) throws IOException {
        for (Map.Entry<String, NbtTag> e : tags.entrySet()) {
            out.writeByte(e.getValue().typeId());
            NbtIO.writeString(out, e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }
}
