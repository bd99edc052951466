package vu;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/** Stand-in for a library internal under a shrunk name no jar has (not served under this name): the serialization library's map serializer, with its key and value serializers and its kind (1: insertion-ordered), handed on to the served map serializer. */
public class e0_2 implements KSerializer<Object> {
    public final Object keySerializer;
    public final Object valueSerializer;
    public final int kind;

    public e0_2(Object keySerializer, Object valueSerializer, int kind) {
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    private KSerializer<Object> served() {
        return (KSerializer<Object>) (KSerializer<?>) BuiltinSerializersKt.MapSerializer((KSerializer<Object>) keySerializer, (KSerializer<Object>) valueSerializer);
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
