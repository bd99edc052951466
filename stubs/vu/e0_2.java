package vu;

/** Stand-in for a library internal under a shrunk name no jar has (not served under this name): the serialization library's map serializer, with its key and value serializers and its kind (1: insertion-ordered). */
public class e0_2 {
    public final Object keySerializer;
    public final Object valueSerializer;
    public final int kind;

    public e0_2(Object keySerializer, Object valueSerializer, int kind) {
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
        this.kind = kind;
    }
}
