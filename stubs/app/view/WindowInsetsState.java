package app.view;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class WindowInsetsState {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();
    public app.view.InsetsSnapshot impl;

    public Object bottomInset() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }
}
