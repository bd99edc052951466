package bi;

/** Stand-in for the bundled media player's log under its shrunk name (no jar has it); g is its argument check (app.common.EdgeToEdgeHelper). */
public final class a_2 {
    private a_2() {
    }

    /** The display's refresh rate could not be read. */
    public static void M() {
        android.util.Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
    }

    public static void g(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }
}
