package to;

/** Stand-in for a library internal under a shrunk name no jar has (not served under this name): the serialization library's JSON element serializer. */
public final class x_2 {
    public static final kotlinx.serialization.KSerializer a = kotlinx.serialization.json.JsonElement.Companion.serializer();
}
