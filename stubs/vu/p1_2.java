package vu;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): the serializer of a triple: the serializers of its three parts (a, b, c), handed on to the served triple serializer. */
public class p1_2 implements KSerializer<Object> {
    public final KSerializer a;
    public final KSerializer b;
    public final KSerializer c;

    public p1_2(KSerializer a, KSerializer b, KSerializer c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @SuppressWarnings("unchecked")
    private KSerializer<Object> served() {
        return (KSerializer<Object>) (KSerializer<?>) BuiltinSerializersKt.TripleSerializer(a, b, c);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return served().getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        served().serialize(encoder, value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return served().deserialize(decoder);
    }
}
