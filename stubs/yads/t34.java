package yads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class t34 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public void onRenderedFirstFrame() {
        calls.add("onRenderedFirstFrame");
    }
}
