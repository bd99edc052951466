package vu;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): the serializer of a triple: the serializers of its three parts (a, b, c). */
public class p1_2 {
    public final kotlinx.serialization.KSerializer a;
    public final kotlinx.serialization.KSerializer b;
    public final kotlinx.serialization.KSerializer c;

    public p1_2(kotlinx.serialization.KSerializer a, kotlinx.serialization.KSerializer b, kotlinx.serialization.KSerializer c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
