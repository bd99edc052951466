package v4;

import java.nio.ByteBuffer;

/** Stand-in (the emoji library's FlatBuffers metadata under a shrunk name no jar has): a table at c in f; a gives a field's offset (0 when absent). */
public class b_2 {
    public int c;
    public ByteBuffer f;

    public b_2(int position, ByteBuffer buffer) {
        c = position;
        f = buffer;
    }

    public int a(int field) {
        int vtable = c - f.getInt(c);
        return field < f.getShort(vtable) ? f.getShort(vtable + field) : 0;
    }

    /** Entry index of the vector of tables at field 6 (the metadata list's items). */
    public static b_2 item(b_2 list, int index) {
        int vector = list.c + list.a(6);
        vector += list.f.getInt(vector);
        int entry = vector + 4 + index * 4;
        return new b_2(entry + list.f.getInt(entry), list.f);
    }

    /** Int index of the int vector at field (an item's codepoints at 16). */
    public int vectorInt(int field, int index) {
        int vector = c + a(field);
        vector += f.getInt(vector);
        return f.getInt(vector + 4 + index * 4);
    }
}
