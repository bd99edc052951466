package tracing;

/** Stand-in for the tracing helper statics (not in the tree). */
public final class TraceSupport {
    public static final int sdkLevel = android.os.Build.VERSION.SDK_INT;

    private TraceSupport() {
    }
}
