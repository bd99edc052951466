package yads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class t34 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public void onRenderedFirstFrame() {
        calls.add("onRenderedFirstFrame");
    }

    /** app.dispatch2.SurfaceSizeEvent through xx1.a: the video surface's new size. */
    public void onSurfaceSizeChanged(int width, int height) {
        calls.add("onSurfaceSizeChanged " + width + "x" + height);
    }
}
