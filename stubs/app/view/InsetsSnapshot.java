package app.view;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class InsetsSnapshot {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public app.graphics.InsetValues getInsets(int p0) {
        calls.add(java.util.Arrays.asList((Object) p0));
        return null;
    }
}
