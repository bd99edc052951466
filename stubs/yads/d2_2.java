package yads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class d2_2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    /** The insets handed on as they came. */
    public static androidx.core.view.WindowInsetsCompat a(android.view.View view, androidx.core.view.WindowInsetsCompat insets) {
        recorded.add(view);
        return insets;
    }
}
