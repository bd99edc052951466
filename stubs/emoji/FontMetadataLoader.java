package emoji;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class FontMetadataLoader {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();
    public Object callback;
    public android.content.Context context;
    public Object lock;

    public Object cleanUp() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }

    public fonts.FontResult fetchFont() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }
}
