package yads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class l72 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static androidx.core.view.WindowInsetsCompat a(android.view.View view, androidx.core.view.WindowInsetsCompat insets) {
        recorded.add(java.util.Arrays.asList(view, insets));
        return insets;
    }

    public static androidx.core.view.WindowInsetsCompat b(android.view.View view, androidx.core.view.WindowInsetsCompat insets) {
        recorded.add(java.util.Arrays.asList(view, insets));
        return insets;
    }

    public static androidx.core.view.WindowInsetsCompat c(android.view.View view, androidx.core.view.WindowInsetsCompat insets) {
        recorded.add(java.util.Arrays.asList(view, insets));
        return insets;
    }
}
