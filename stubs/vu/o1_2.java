package vu;

/** Stand-in for a library internal under a shrunk name no jar has (not served under this name): the serialization library's string serializer (a) and its descriptor (b). */
public final class o1_2 {
    public static final kotlinx.serialization.KSerializer a = kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE);
    public static final kotlinx.serialization.descriptors.SerialDescriptor b = a.getDescriptor();
}
