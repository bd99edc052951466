package app.image;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class ImageRequest {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();
    public android.graphics.ColorSpace colorSpace;
    public Object format;

    public Object close() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }

    public Object ensureMetadata() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }

    public Object parseMetadata() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }

    public ImageRequest() {
    }

    public ImageRequest(Object p0) {
        calls.add(java.util.Arrays.asList((Object) p0));
    }
}
