package yads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): hands a surface size on to its listener. */
public final class xx1 {
    public static void a(int width, int height, t34 listener) {
        listener.onSurfaceSizeChanged(width, height);
    }
}
