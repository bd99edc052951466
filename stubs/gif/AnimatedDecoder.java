package gif;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class AnimatedDecoder {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();
    public static Object dependency;

    public static com.facebook.imagepipeline.image.CloseableImage createImage(Object p0, Object p1, Object p2) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2));
        return null;
    }
}
